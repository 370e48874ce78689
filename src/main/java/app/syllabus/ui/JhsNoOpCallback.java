package app.syllabus.ui;

import d4.b_2;
import d4.c_2;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.JHSActivity;

/**
 * Keeps no reference to the activity and ignores every result event.
 */
public class JhsNoOpCallback implements c_2 {

    public JhsNoOpCallback(JHSActivity activity) {
        // vacío
    }

    @Override
    public void a(b_2 resultEvent) {
        // vacío
    }

}
