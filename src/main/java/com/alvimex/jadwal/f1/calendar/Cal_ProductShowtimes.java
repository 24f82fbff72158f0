/*
 * Holds one showtime row, an int id and four strings. The constructor fixes them and getters
 * expose them for Cal_ProductShowtimesAdapter to display.
 */
package com.alvimex.jadwal.f1.calendar;

public class Cal_ProductShowtimes {
    private int id;
    private String nm_date;
    private String class_moto;
    private String qualifying;
    private String color;

    /**
     * Arguments map one-to-one onto the fields of the same names.
     */
    public Cal_ProductShowtimes(int id, String nm_date, String class_moto,
                                String qualifying, String color) {
        this.id = id;
        this.nm_date = nm_date;
        this.class_moto = class_moto;
        this.qualifying = qualifying;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getNm_date() {
        return nm_date;
    }

    public String getClass_moto() {
        return class_moto;
    }

    public String getQualifying() {
        return qualifying;
    }

    public String getColor() {
        return color;
    }

}
