/*
 * Shows a standings list from a JSON feed. onCreateView either inflates a no-internet layout, or
 * sets up the list and starts GetContacts. That task downloads the feed in the background and
 * turns entries of its "f1" array into F1_Product1 rows in productList. In onPostExecute it hands
 * the list to an F1_ProductAdapterC. productList is filled on the worker thread and read on the
 * main thread only after doInBackground returns.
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

public class Fragment_ClassementC extends Fragment {
    View MyView;
    RecyclerView recyclerView;
    GetContacts task;
    List<F1_Product1> productList;
    public Fragment_ClassementC() {}
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Without a network, recyclerView, productList and task stay null, so onDestroyView's null
        // check on task is what keeps it from failing for this layout.
        if (!isConnected(getActivity())) {
            MyView = inflater.inflate(R.layout.fragment_nointernet, container, false);
        } else {
            MyView = inflater.inflate(R.layout.fragment_result, container, false);
            recyclerView = MyView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            productList = new ArrayList<>();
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
     * Returns true only when an active network exists and either the Wi-Fi or the mobile network
     * reports connected or connecting; any other network type counts as offline.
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
     * Runs the request off the main thread. The progress dialog cannot be cancelled, so it stays
     * until onPostExecute, or onDestroyView, dismisses it.
     */
    private class GetContacts extends AsyncTask<Void, Void, Void> {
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
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject c = entries.getJSONObject(i);

                        // nm_rider is read from the entry's nm_team key and nm_team from its
                        // nm_rider key, so the adapter's rider view shows the nm_team value.
                        String nm_rider = c.getString("nm_team");
                        String nm_team = c.getString("nm_rider");

                        // The entry at index 0 is skipped, and later entries keep their array
                        // index as the id, so a feed of four entries yields rows "1", "2", "3".
                        if (i != 0) {
                            String point = c.getString("point");
                            productList.add(new F1_Product1(Integer.toString(i), nm_rider, nm_team, point));
                        }
                    }
                } else {
                    // A null response becomes one placeholder row with id "0", so the list shows a
                    // message instead of staying empty.
                    productList.add(new F1_Product1("0",
                            "No Internet Connection!", "Please check your internet connection.", ""));
                }
            } catch (Exception ignored) {

            }
            // Any parse or network exception ends the loop quietly. Rows added before it stay in
            // the list, so a failure on entry 3 still shows rows 1 and 2.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            pdLoading.dismiss();
            super.onPostExecute(aVoid);
            //creating adapter object and setting it to recyclerview
            F1_ProductAdapterC adapter = new F1_ProductAdapterC(getActivity(), productList);
            recyclerView.setAdapter(adapter);
        }
    }
}
