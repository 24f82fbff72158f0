/*
 * Shows a standings list from the same JSON feed as Fragment_ClassementC, but as Motogp_Product1
 * rows displayed by Motogp_ProductAdapter1. onCreateView picks a no-internet layout or starts
 * GetContacts. The task fills productList in doInBackground, then onPostExecute closes the dialog
 * and attaches the adapter. If the view goes away first, onDestroyView cancels the task.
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
import org.json.JSONObject;

public class Fragment_Classrider extends Fragment {
    View MyView;
    RecyclerView recyclerView;
    GetContacts task;
    List<Motogp_Product1> productList;
    public Fragment_Classrider() {}
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When offline the task is never created, leaving task null for onDestroyView.
        if (!isConnected(getActivity())) {
            MyView = inflater.inflate(R.layout.fragment_nointernet, container, false);
        } else {
            MyView = inflater.inflate(R.layout.fragment_result, container, false);
            recyclerView = MyView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            productList = new ArrayList<>();
            // Started last, after productList exists, because doInBackground appends to that list.
            task = new GetContacts();
            task.execute();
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
     * Only Wi-Fi or mobile networks count; a null active network, or one neither connected nor
     * connecting, gives false.
     */
    public boolean isConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return (mobile != null && mobile.isConnectedOrConnecting() || (wifi != null && wifi.isConnectedOrConnecting()));
        } else {
            return false;
        }
    }

    /**
     * The progress dialog cannot be cancelled and stays until onPostExecute, or onDestroyView,
     * dismisses it.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
        /**
         * Created along with the task from the activity at that moment, so each new task also
         * brings its own dialog.
         */
        ProgressDialog pdLoading = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response
                String url = "https://standings.example/f1_standing.json";
                String jsonStr = sh.makeServiceCall(url);
                if (jsonStr != null) {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray entries = jsonObj.getJSONArray("f1");
                    // Every entry becomes a row, unlike Fragment_ClassementC, which skips index 0.
                    // The id passed is i+1, so the first entry gets 1.
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject c = entries.getJSONObject(i);

                        // The first entry is read without its point and gets an empty nm_result,
                        // while every later entry carries its point and the label "Result".
                        if (i == 0) {
                            String nm_rider = c.getString("nm_rider");
                            String nm_team = c.getString("nm_team");
                            // A missing key makes getString throw, which ends parsing for all
                            // remaining entries.
                            String no_rider = c.getString("no_rider");
                            String nation = c.getString("nation");
                            String posisi = c.getString("posisi");
                            String point = "";
                            String nm_result = "";
                            productList.add(new Motogp_Product1(i+1, nm_rider, nm_team, no_rider,
                                    nation, posisi, point, nm_result));
                        } else {
                            String nm_rider = c.getString("nm_rider");
                            String nm_team = c.getString("nm_team");
                            String no_rider = c.getString("no_rider");
                            String nation = c.getString("nation");
                            String posisi = c.getString("posisi");
                            String point = c.getString("point");
                            String nm_result = "Result";
                            productList.add(new Motogp_Product1(i+1, nm_rider, nm_team, no_rider,
                                    nation, posisi, point, nm_result));
                        }
                    }
                } else {
                    // A null response gives one placeholder row with id 0, the two messages in the
                    // rider and team slots, and the other five strings empty.
                    productList.add(new Motogp_Product1(0,"No Internet Connection!",
                            "Please check your internet connection.", "",
                            "", "", "", ""));
                }
            } catch (Exception ignored) {

            }
            // Errors are swallowed here, so onPostExecute still runs and shows whatever rows were
            // added before the failure.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            pdLoading.dismiss();
            super.onPostExecute(aVoid);
            //creating adapter object and setting it to recyclerview
            Motogp_ProductAdapter1 adapter = new Motogp_ProductAdapter1(getActivity(), productList);
            // This runs on the main thread after doInBackground has finished, so the list is
            // complete when the adapter reads it.
            recyclerView.setAdapter(adapter);
        }
    }
}
