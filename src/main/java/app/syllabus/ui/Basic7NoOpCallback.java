package app.syllabus.ui;

import d4.b_2;
import d4.c_2;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic7Activity;

public final class Basic7NoOpCallback implements c_2 {

    public static final Basic7NoOpCallback INSTANCE = new Basic7NoOpCallback();

    @Override
    public final void a(b_2 resultEvent) {
        // Ignores the result event and keeps nothing from the field it reads.
        int value = Basic7Activity.defaultValue;
    }
}
