/*
 * Lists every race from the bundled cal.json asset, past and future, each marked by how its date
 * relates to today. onCreateView reads the asset through loadJSONFromAsset. For each "calendar"
 * entry it compares the race's local midnight from ConvertDateToDate with today's midnight from
 * getLocalTime. A past race becomes a grey "END" row, a later one an orange row counting days via
 * getDifferentDays, and one dated today a green "NOW" row. Every row shows the race time rewritten
 * by ConvertDateToString behind a fixed label, and the rows are handed to a
 * Cal_ProductCalendarAdapter.
 */
package com.alvimex.jadwal.f1.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_one extends Fragment {

    View MyView;
    /**
     * Refilled from scratch on each onCreateView and passed whole to the adapter afterwards.
     */
    List<Cal_ProductCalendar> productList;
    RecyclerView recyclerView;


    public Fragment_one(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyView = inflater.inflate(R.layout.fragment_fragment_one, container, false);
        recyclerView = MyView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        productList = new ArrayList<>();

        // A missing key or an unparsable date throws out of the loop; the catch keeps the rows
        // collected so far and the adapter below still shows them.
        try {
            // Getting JSON Array node
            JSONObject jsonObj = new JSONObject(loadJSONFromAsset());
            JSONArray entries = jsonObj.getJSONArray("calendar");

            // looping through all entries
            for (int i = 0; i < entries.length(); i++) {
                JSONObject c = entries.getJSONObject(i);
                // Read inside the loop, so each entry is compared with the current day; it changes
                // only if midnight passes during the loop.
                Date dateLocale = getLocalTime();
                Date dateRace = ConvertDateToDate(c.getString("race_gp"));
                // Worked out for every entry but only shown in the future branch, where a race two
                // days ahead gives "2 Days".
                String daysAgo = getDifferentDays(dateLocale,dateRace);

                if (dateRace.before(dateLocale)) {
                    String nm_cal = c.getString("nm_cal");
                    String nm_circuit = c.getString("nm_circuit");
                    String nm_nation = c.getString("nm_nation");
                    String date = c.getString("date");
                    String race_gp = "MotoGP : "+ConvertDateToString(c.getString("race_gp"));
                    // Past races show a fixed "END" marker instead of the day count.
                    String dayago = "END";
                    String color = "#BDBDBD";
                    // i+1 numbers the rows from 1 in JSON order; all entries are kept here, so the
                    // numbers run without gaps unless the loop stops early.
                    productList.add(new Cal_ProductCalendar(i+1, nm_cal, nm_circuit, nm_nation, date, race_gp, dayago, color));

                } else if (dateRace.after(dateLocale)) {
                    String nm_cal = c.getString("nm_cal");
                    String nm_circuit = c.getString("nm_circuit");
                    String nm_nation = c.getString("nm_nation");
                    String date = c.getString("date");
                    String race_gp = "MotoGP : "+ConvertDateToString(c.getString("race_gp"));
                    String dayago = daysAgo+" Days";
                    String color = "#F4511E";
                    productList.add(new Cal_ProductCalendar(i+1, nm_cal, nm_circuit, nm_nation, date, race_gp, dayago, color));

                } else {
                    // same date
                    String nm_cal = c.getString("nm_cal");
                    String nm_circuit = c.getString("nm_circuit");
                    String nm_nation = c.getString("nm_nation");
                    String date = c.getString("date");
                    String race_gp = "MotoGP : "+ConvertDateToString(c.getString("race_gp"));
                    String dayago = "NOW";
                    String color = "#43A047";
                    productList.add(new Cal_ProductCalendar(i+1, nm_cal, nm_circuit, nm_nation, date, race_gp, dayago, color));
                }
            }
        } catch (Exception e) {

        }
        Cal_ProductCalendarAdapter adapter = new Cal_ProductCalendarAdapter(getActivity(), productList);
        recyclerView.setAdapter(adapter);


        return MyView;
    }

    /**
     * Parses the Jakarta wall-clock text and formats the same moment in the device's default zone
     * with a weekday; 'H' is unpadded, so a Jakarta 10:00 shows as "3:00" on a UTC device.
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
     * Gives the device-zone midnight that starts the race's Jakarta calendar day, whatever its
     * hour. dt keeps the Jakarta date as its first ten characters, and parse(String) with the
     * date-only pattern stops there without error, dropping the time.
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
        String dt = formatter.format(value);

        // re-read the Jakarta date text as a local date without time
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        dateFormatter.setTimeZone(TimeZone.getDefault());

        Date value2 = null;
        try {
            value2 = dateFormatter.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return value2;
    }
    /**
     * Today at local midnight: the time is lost when now is printed with a date-only pattern, and
     * parsing that text yields 00:00 in the default zone.
     */
    public Date getLocalTime(){
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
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
     * Three days ahead: 259,200,000 ms over DAY_IN_MILLIS is 3.0, rounded to 3 and returned as
     * "3".
     */
    public String getDifferentDays(Date dateBefore, Date dateAfter) {
        // Both dates are midnights, so the gap is rounded to whole days: a daylight-saving change
        // between them makes it an hour short or long, as 47 hours for two days.
        long daysBetween=Math.round((dateAfter.getTime()-dateBefore.getTime())/(double) DateUtils.DAY_IN_MILLIS);
        return Long.toString(daysBetween);
    }



    /**
     * Reads the whole cal.json asset as UTF-8, sizing the buffer from available() before one read;
     * on IOException it prints the trace and returns null, which the caller passes to the JSON
     * parser.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("cal.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
