/*
 * Single activity that holds one screen fragment at a time in the content area and swaps it from
 * the options menu. On a fresh start it shows Home. After recreation, such as a rotation, the
 * fragment manager brings back whatever screen was shown.
 */
package com.alvimex.jadwal.f1.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Hosts the four screens. It opens on Home, and the options menu replaces the shown screen with
 * Home, Calendar, Classement or Race Result; each screen sets the action bar title itself.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the restored fragment is already in place. Adding Home
        // here would replace the screen the user had open.
        if (savedInstanceState == null) {
            show(new Fragment_Home());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                show(new Fragment_Home());
                return true;
            case R.id.nav_calendar:
                show(new Fragment_Calendar());
                return true;
            case R.id.nav_classement:
                show(new Fragment_Classment());
                return true;
            case R.id.nav_result:
                show(new Fragment_result());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment sits in android.R.id.content, so only one screen lives
        // there. Each menu choice builds a new fragment, so returning to a screen reloads it.
        // commit runs later on the main looper, which is why the tests idle the looper after each
        // click.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /**
     * Needs a theme that provides an action bar, since getSupportActionBar returns null otherwise.
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
