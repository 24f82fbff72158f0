/*
 * Holds one rider's result row for display: the constructor stores eight values once and the
 * getters return them unchanged, with no setters, so a row cannot change after it is built.
 */
package com.alvimex.jadwal.f1.calendar;

public class Motogp_Product1 {

    private int id;
    /**
     * Position, points and rider number are kept as text, so they are shown exactly as given and
     * never parsed or summed.
     */
    private String nm_rider, nm_team,no_rider,nation,posisi,point,nm_result;

    /**
     * All arguments after id are Strings, so swapping two of them still compiles; callers must
     * keep this order.
     */
    public Motogp_Product1(int id, String nm_rider, String nm_team, String no_rider, String nation, String posisi, String point, String nm_result) {

        this.id  = id;
        this.nm_rider = nm_rider;
        this.nm_team  = nm_team;
        this.no_rider = no_rider;
        this.nation = nation;
        this.posisi = posisi;
        this.point = point;
        this.nm_result = nm_result;
    }

    public int getId() {
        return id;
    }

    public String getNm_rider() {
        return nm_rider;
    }

    public String getNm_team() {
        return nm_team;
    }


    public String getNo_rider() {
        return no_rider;
    }

    public String getNation() {
        return nation;
    }

    public String getPosisi() {
        return posisi;
    }

    public String getPoint() {
        return point;
    }

    public String getNm_result() {
        return nm_result;
    }


}
