package app.syllabus.ui;

import d4.b_2;
import d4.c_2;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic9Activity;

public final class Basic9NoOpCallback implements c_2 {

    public static final Basic9NoOpCallback INSTANCE = new Basic9NoOpCallback();

    @Override
    public final void a(b_2 resultEvent) {
        // Ignores the result event and keeps nothing from the field it reads.
        int value = Basic9Activity.defaultValue;
    }

}
