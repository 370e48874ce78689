package app.syllabus.ui;

import d4.b_2;
import d4.c_2;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic8Activity;

/**
 * Keeps no reference to the activity and ignores every result event.
 */
public class Basic8NoOpCallback implements c_2 {

    public Basic8NoOpCallback(Basic8Activity activity) {
        // vacío
    }

    @Override
    public void a(b_2 resultEvent) {
        // vacío
    }
}
