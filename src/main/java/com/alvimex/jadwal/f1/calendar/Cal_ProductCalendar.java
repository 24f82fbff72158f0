/*
 * Holds one race-calendar entry as an int id plus seven strings. All are set once in the
 * constructor and only read afterward through getters. Cal_ProductCalendarAdapter copies the text
 * values into the views of one list row.
 */
package com.alvimex.jadwal.f1.calendar;

public class Cal_ProductCalendar {
    private int id;
    private String nm_cal;
    private String nm_circuit;
    private String nm_nation;
    private String date;
    private String race_gp;
    private String dayago;
    private String color;

    /**
     * Takes values in field order; the dayAgo parameter fills the dayago field, which getDayago
     * returns.
     */
    public Cal_ProductCalendar(int id, String nm_cal, String nm_circuit, String nm_nation,
                               String date, String race_gp, String dayAgo,
                               String color) {
        this.id = id;
        this.nm_cal = nm_cal;
        this.nm_circuit = nm_circuit;
        this.nm_nation = nm_nation;
        this.date = date;
        this.race_gp = race_gp;
        this.dayago = dayAgo;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getNm_cal() {
        return nm_cal;
    }

    public String getNm_circuit() {
        return nm_circuit;
    }

    public String getNm_nation() {
        return nm_nation;
    }

    public String getDate() {
        return date;
    }

    public String getRace_gp() {
        return race_gp;
    }

    public String getDayago() {
        return dayago;
    }

    public String getColor() {
        return color;
    }
}
