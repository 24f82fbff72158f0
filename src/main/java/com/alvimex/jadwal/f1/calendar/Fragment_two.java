/*
 * Shows timed entries fetched from a remote JSON feed, coloured by whether each entry's time has
 * passed, or a no-internet layout without a Wi-Fi or mobile connection. On the connected path
 * onCreateView prepares productList, starts the GetContacts task and attaches an empty adapter.
 * The task downloads the "calendar" array on a worker thread. For each entry it compares the exact
 * instant from ConvertDateToDate with the current minute from getLocalTime, and stores grey,
 * orange or green rows with a display time from ConvertDateToString. onPostExecute then swaps in
 * an adapter over the filled list, and onDestroyView cancels the task with the view.
 */
package com.alvimex.jadwal.f1.calendar;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_two extends Fragment {

    View MyView;
    List<Cal_ProductShowtimes> productList;
    RecyclerView recyclerView;
    /**
     * Non-null only once a connected view has started a task; onDestroyView relies on that to skip
     * the no-internet case.
     */
    GetContacts task;


    public Fragment_two(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // CHECK NO INTERNET
        if (!isConnected(getActivity())) {
            // On this path no list, adapter or task is created; the view stays the static
            // no-internet layout.
            MyView = inflater.inflate(R.layout.fragment_nointernet, container, false);
        } else {

            MyView = inflater.inflate(R.layout.fragment_fragment_two, container, false);

            recyclerView = MyView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Must exist before the task starts, since doInBackground adds to it from the worker
            // thread.
            productList = new ArrayList<>();

            task = new GetContacts();
            task.execute();

            recyclerView = MyView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // An empty adapter is attached at once so the list has an adapter while the task runs;
            // onPostExecute replaces it with one over productList.
            Cal_ProductShowtimesAdapter adapterT = new Cal_ProductShowtimesAdapter(getActivity(), new ArrayList<Cal_ProductShowtimes>());
            recyclerView.setAdapter(adapterT);
        }
        return MyView;
    }

    /**
     * Ends the feed task with the view, so its dialog is dismissed while the window still lives
     * and its rows are never set on a detached list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (task != null) {
            task.cancel(true);
            task.pdLoading.dismiss();
        }
    }

    /**
     * Requires both a connected or connecting active network and a Wi-Fi or mobile network in that
     * state; another network type alone gives false.
     */
    public boolean isConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if(netinfo != null && netinfo.isConnectedOrConnecting()){
            android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting())) return true;
            else return false;
        }else
            return false;
    }

    /**
     * Called from the worker thread; it builds its own formatters, so no SimpleDateFormat is
     * shared between threads. A Jakarta 21:00 prints as the device-zone time with weekday, such as
     * 14:00 on a UTC device.
     */
    public String ConvertDateToString(String dates){
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy H:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        Date value = null;
        try {
            value = formatter.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatter = new SimpleDateFormat("E, dd MMM yyyy H:mm");
        dateFormatter.setTimeZone(TimeZone.getDefault());

        return dateFormatter.format(value);
    }
    /**
     * The session's instant, to the minute: the Jakarta wall-clock text is read back in Jakarta
     * time, so a 10:00 Jakarta session is 03:00 UTC on any device.
     */
    public Date ConvertDateToDate(String dates){
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy H:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        Date value = null;
        try {
            value = formatter.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Formatting with the Jakarta formatter reproduces the input's wall-clock time.
        String dt = formatter.format(value);

        // re-read the Jakarta date text in the Jakarta time zone
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy H:mm");
        dateFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));

        Date value2 = null;
        try {
            value2 = dateFormatter.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return value2;
    }
    /**
     * The current moment cut to the minute: formatting drops seconds and milliseconds, and parsing
     * back in the default zone returns that minute as a Date. This keeps the comparison at minute
     * precision, so an entry equal to the current minute counts as now.
     */
    public Date getLocalTime(){
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy H:mm");
        Calendar cal = Calendar.getInstance();
        String dateNow = dateFormatter.format(cal.getTime());

        Date dateLocale = null;
        try {
            dateLocale = dateFormatter.parse(dateNow);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateLocale;

    }
    /**
     * Long division truncates to whole days: 47 hours gives 1.
     */
    public String getDifferentDays(Date dateBefore, Date dateAfter) {
        long daysBetween=(dateAfter.getTime()-dateBefore.getTime())/DateUtils.DAY_IN_MILLIS;
        return Long.toString(daysBetween);
    }

    /**
     * Loads the feed for this view; doInBackground fills productList on a worker thread and
     * onPostExecute shows it on the main thread.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {

        /**
         * Created with the task, so the task must be built while getActivity() is non-null; it is
         * the dialog onDestroyView dismisses.
         */
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pdLoading.setMessage("\tLoading...");
            // Not cancelable by the user, so only onPostExecute or onDestroyView closes it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }


        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Creating service handler class instance
                HttpHandler sh = new HttpHandler();

                // Making a request to url and getting response
                String url = "https://race-schedule.example/calendar_detail_f1.json";
                String jsonStr = sh.makeServiceCall(url);

                // A null response is handled below as a lost connection, giving one red
                // placeholder row.
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray entries = jsonObj.getJSONArray("calendar");

                        // looping through all entries
                        for (int i = 0; i < entries.length(); i++) {

                            JSONObject c = entries.getJSONObject(i);
                            // Taken afresh per entry, so a long parse may compare later entries
                            // with a later minute.
                            Date dateLocale = getLocalTime();
                            Date dateRace = ConvertDateToDate(c.getString("date1"));

                            // Both sides are minute-precise instants. A 10:00 Jakarta entry is
                            // 03:00 UTC, so on a UTC device at 03:00 it is neither before nor
                            // after and takes the green branch; at 03:01 it turns grey.
                            if (dateRace.before(dateLocale)) {
                                String class_moto = c.getString("class_moto");
                                String qualifying = c.getString("qualifying");
                                String day = ConvertDateToString(c.getString("date1"));
                                String color = "#BDBDBD";
                                // i+1 numbers rows from 1 in feed order; every entry is kept
                                // whichever branch it takes.
                                productList.add(new Cal_ProductShowtimes(i+1, day, class_moto, qualifying, color));

                            } else if (dateRace.after(dateLocale)) {
                                String class_moto = c.getString("class_moto");
                                String qualifying = c.getString("qualifying");
                                String day = ConvertDateToString(c.getString("date1"));
                                String color = "#F4511E";
                                productList.add(new Cal_ProductShowtimes(i+1, day, class_moto, qualifying, color));

                            } else {
                                // same date
                                String class_moto = c.getString("class_moto");
                                String qualifying = c.getString("qualifying");
                                String day = ConvertDateToString(c.getString("date1"));
                                String color = "#43A047";
                                productList.add(new Cal_ProductShowtimes(i+1, day, class_moto, qualifying, color));
                            }
                        }

                    } catch (final JSONException e) {

                    }
                } else {
                    // No Internet Connection
                    String color = "#F44336";
                    // id 0 and the red colour set this row apart from feed rows, which start at 1.
                    productList.add(new Cal_ProductShowtimes(0, "No Internet Connection!", "Please check your internet connection.", "", color));
                }

            } catch (Exception e) {

            }

            // The result travels through productList; the Void return carries nothing.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread only if the task was not cancelled; it shows whatever rows
            // were added, even if parsing stopped part-way.
            pdLoading.dismiss();
            super.onPostExecute(aVoid);

            // Replaces the empty adapter from onCreateView with one over the filled list.
            Cal_ProductShowtimesAdapter adapter = new Cal_ProductShowtimesAdapter(getActivity(), productList);
            recyclerView.setAdapter(adapter);
        }
    }
}
