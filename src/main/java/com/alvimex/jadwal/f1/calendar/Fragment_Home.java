/*
 * Builds the list of races still to come from the bundled cal.json asset each time the view is
 * created. onCreateView gets the asset text from loadJSONFromAsset, then turns each "race_gp" of
 * the "calendar" array into a local-midnight date with ConvertDateToDate and compares it with
 * today's midnight from getLocalTime. Earlier races are dropped, and later ones become orange rows
 * with a day count from getDifferentDays. A race dated today becomes a green "NOW" row, and
 * ConvertDateToString supplies the displayed time. The rows go to one Cal_ProductCalendarAdapter,
 * and the host activity, which must be a MainActivity, gets its action bar title set.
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

public class Fragment_Home extends Fragment {

    View MyView;
    List<Cal_ProductCalendar> productList;
    RecyclerView recyclerView;

    public Fragment_Home(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyView = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = MyView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new list is made for each created view, so rows from an earlier view are not carried
        // over.
        productList = new ArrayList<>();

        // Any exception inside, such as a missing key or an unparsable "race_gp", ends the loop at
        // that entry; rows added before it are still shown.
        try {
            // Getting JSON Array node
            JSONObject jsonObj = new JSONObject(loadJSONFromAsset());
            JSONArray entries = jsonObj.getJSONArray("calendar");

            // looping through all entries
            for (int index = 0; index < entries.length(); index++) {
                JSONObject c = entries.getJSONObject(index);
                Date dateLocale = getLocalTime();
                Date dateRace = ConvertDateToDate(c.getString("race_gp"));
                String daysAgo = getDifferentDays(dateLocale,dateRace);

                // Both dates are midnights, so this compares calendar days: a race dated tomorrow
                // is after, and only a race on today's local date reaches the last branch.
                if (dateRace.before(dateLocale)) {
                    // past races are not listed here

                } else if (dateRace.after(dateLocale)) {
                    String nm_cal = c.getString("nm_cal");
                    String nm_circuit = c.getString("nm_circuit");
                    String nm_nation = c.getString("nm_nation");
                    String date = c.getString("date");
                    String race_gp = ConvertDateToString(c.getString("race_gp"));
                    String dayago = daysAgo+" Days";
                    String color = "#F4511E";
                    // index+1 is the 1-based position in the JSON array, so skipped past races
                    // leave the first shown number above 1.
                    productList.add(new Cal_ProductCalendar(index+1, nm_cal, nm_circuit, nm_nation, date, race_gp, dayago, color));

                } else {
                    // same date
                    String nm_cal = c.getString("nm_cal");
                    String nm_circuit = c.getString("nm_circuit");
                    String nm_nation = c.getString("nm_nation");
                    String date = c.getString("date");
                    String race_gp = "MotoGP : "+ConvertDateToString(c.getString("race_gp"));
                    String dayago = "NOW";
                    String color = "#43A047";
                    productList.add(new Cal_ProductCalendar(index+1, nm_cal, nm_circuit, nm_nation, date, race_gp, dayago, color));
                }
            }
        } catch (Exception e) {

        }
        Cal_ProductCalendarAdapter adapter = new Cal_ProductCalendarAdapter(getActivity(), productList);
        recyclerView.setAdapter(adapter);

        // Setting Titles on actionBar
        ((MainActivity) getActivity()).setActionBarTitle("2018 Formula 1");

        return MyView;
    }

    /**
     * Reads the text as Jakarta wall-clock time and prints it in the device's zone with a weekday:
     * a Jakarta 21:00 shows as 14:00 on a UTC device, since Jakarta is UTC+7. A failed parse
     * leaves value null and the format call throws.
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
     * Returns the device's local midnight of the race's Jakarta date. The date-only pattern reads
     * just the leading date of dt and ignores its time tail. So a Jakarta 01:00 race, which is
     * 18:00 UTC the day before, still counts on its Jakarta date on a UTC device.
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
     * Formats now as a date in the default zone and parses it back, which drops the clock time and
     * gives today's local midnight, the same form ConvertDateToDate returns.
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
    public String getDifferentDays(Date dateBefore, Date dateAfter) {
        // Both dates are midnights, so the gap is rounded to whole days: a daylight-saving change
        // between them makes it an hour short or long. A past race gives a negative count.
        long daysBetween=Math.round((dateAfter.getTime()-dateBefore.getTime())/(double) DateUtils.DAY_IN_MILLIS);
        return Long.toString(daysBetween);
    }

    /**
     * Needs the fragment attached, as the assets come from getActivity(). The buffer is sized from
     * available() and filled by one read, then decoded as UTF-8; an IOException is printed and
     * null is returned instead of text.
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
