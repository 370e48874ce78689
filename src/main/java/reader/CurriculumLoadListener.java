package reader;

import android.util.Log;

import g3.c_2;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class CurriculumLoadListener
    implements c_2
{

    public CurriculumLoadListener(CurriculumReaderActivity curriculumReaderActivity)
    {
    }

    @Override
    public void v(int i)
    {
        int i1 = CurriculumReaderActivity.initMarker;
        // Only logs the received number at debug level; the activity is left unchanged.
        Log.d("CurriculumReaderActivity", (new StringBuilder()).append("onError:  load complete loaded ").append(i).toString());
    }
}
