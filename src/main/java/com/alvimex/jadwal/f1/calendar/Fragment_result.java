/*
 * Shows race results fetched from a remote JSON feed, or a no-internet layout when the device has
 * no Wi-Fi or mobile connection. With a connection, onCreateView prepares an empty productList and
 * the RecyclerView, then starts the GetContacts task. The task shows a non-cancelable progress
 * dialog and parses the "f1" array into productList off the main thread. On completion it
 * dismisses the dialog and sets a Motogp_ProductAdapter1 over the list, and onDestroyView cancels
 * the task and dismisses its dialog when the view goes away.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_result extends Fragment {

    View MyView;
    List<Motogp_Product1> productList;
    RecyclerView recyclerView;
    /**
     * Set only on the connected path of onCreateView; onDestroyView uses its null check to tell
     * whether a task was started.
     */
    GetContacts task;


    public Fragment_result(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // CHECK NO INTERNET
        if (!isConnected(getActivity())) {
            // No list, adapter or task is created on this path, so the fragment shows only the
            // no-internet layout until its view is created again.
            MyView = inflater.inflate(R.layout.fragment_nointernet, container, false);
        } else {
            MyView = inflater.inflate(R.layout.fragment_result, container, false);
            recyclerView = MyView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            productList = new ArrayList<>();

            // Started only after productList exists, because doInBackground appends to it; an
            // AsyncTask instance runs once, so each new view makes a new one.
            task = new GetContacts();
            task.execute();


            // Setting Titles on actionBar
            ((MainActivity) getActivity()).setActionBarTitle("Race Result");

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
     * True only when the active network is connected or connecting and the Wi-Fi or mobile network
     * reports the same; an active network of any other type gives false.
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
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which runs on a
     * worker thread and whose only shared state is productList.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {

        /**
         * Created with the task, so the task must be built while the fragment is attached and
         * getActivity() returns its activity.
         */
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pdLoading.setMessage("\tLoading...");
            // The dialog is not cancelable, so it stays until onPostExecute or onDestroyView
            // dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }


        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Creating service handler class instance
                HttpHandler sh = new HttpHandler();

                // Making a request to url and getting response
                String url = "https://race-schedule.example/f1_result.json";
                String jsonStr = sh.makeServiceCall(url);

                // A null response gets one placeholder row with id 0 in place of feed data.
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray entries = jsonObj.getJSONArray("f1");

                        // looping through all entries
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject c = entries.getJSONObject(i);

                            // The first entry's point and nm_result are left empty; every later
                            // entry takes "point" from the feed and nm_result "Result".
                            if (i == 0) {
                                String nm_rider = c.getString("nm_rider");
                                String nm_team = c.getString("nm_team");
                                String no_rider = c.getString("no_rider");
                                String nation = c.getString("nation");
                                String posisi = c.getString("posisi");
                                String point = "";
                                String nm_result = "";
                                productList.add(new Motogp_Product1(i+1, nm_rider, nm_team, no_rider, nation, posisi, point, nm_result));
                            } else {
                                String nm_rider = c.getString("nm_rider");
                                String nm_team = c.getString("nm_team");
                                String no_rider = c.getString("no_rider");
                                String nation = c.getString("nation");
                                String posisi = c.getString("posisi");
                                String point = c.getString("point");
                                String nm_result = "Result";
                                productList.add(new Motogp_Product1(i+1, nm_rider, nm_team, no_rider, nation, posisi, point, nm_result));
                            }
                        }

                    } catch (final JSONException e) {
                    }
                } else {
                    // No Data Connection!
                    productList.add(new Motogp_Product1(0, "No Internet Connection!", "Please check your internet connection.", "", "", "", "", ""));
                }

            } catch (Exception e) {

            }

            // Nothing is returned; results reach onPostExecute only through productList.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground, so it sees all rows added there; rows
            // are shown even when parsing stopped part-way.
            pdLoading.dismiss();
            super.onPostExecute(aVoid);

            // A fresh adapter over the filled list replaces any earlier one; recyclerView is set
            // because the task is only started on the connected path.
            Motogp_ProductAdapter1 adapter = new Motogp_ProductAdapter1(getActivity(), productList);
            recyclerView.setAdapter(adapter);
        }
    }
}
