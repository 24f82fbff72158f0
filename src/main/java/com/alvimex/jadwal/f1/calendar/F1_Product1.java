/*
 * Holds one standings row as four strings: id, rider name, team name and points. The constructor
 * sets them once, and F1_ProductAdapterC reads them through getters.
 */
package com.alvimex.jadwal.f1.calendar;

public class F1_Product1 {
    private String id;
    private String nm_rider;
    private String nm_team;
    private String point;

    public F1_Product1(String id,
                       String nm_rider, String nm_team, String point) {
        this.id = id;
        this.nm_rider = nm_rider;
        this.nm_team = nm_team;
        this.point = point;
    }

    public String getId() {
        return id;
    }

    public String getNm_rider() {
        return nm_rider;
    }

    public String getNm_team() {
        return nm_team;
    }

    public String getPoint() {
        return point;
    }
}
