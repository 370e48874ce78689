package reader;

import d4.b_2;
import d4.c_2;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class CurriculumReaderListener implements c_2
{

    public CurriculumReaderListener(CurriculumReaderActivity curriculumReaderActivity)
    {
    }

    /**
     * Every event is dropped, and the activity given to the constructor is not kept.
     */
    @Override
    public void a(b_2 resultEvent)
    {
    }
}
