package app.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.admin.callbacks.SyncedReferenceFactory;
import app.curriculum.HomeAdapter;
import app.feed2.AnnouncementAdapter2;
import files.TextFormatter;
import model.Post;
import model.SubjectItem;
import app.pdf.DashboardPdfAdapter;
import preferences.PreferenceHolder;
import prefs.LaunchPrefs;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementListActivity;
import gh.sammie.ghsyllabusapp.Activities.FeedbackActivity;
import gh.sammie.ghsyllabusapp.Activities.MainMoreActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    public ListView pdfListView;

    public RecyclerView categoryRecycler;
    public TextView curriculumText;
    public RecyclerView announcementRecycler;
    public TextView messageText;
    public  LottieAnimationView animationView;
    public LinearLayout viewAllLayout;
    public ImageSlider imageSlider;
    public TextView viewAllText;
    public LinearLayout announcementLayout;
    public TextView highlightsText;
    public List<SubjectItem> categories;
    public HomeAdapter categoryAdapter;
    public Animation textAnimation, rightAnimation;
    public f8.s_2 currentUser;
    public FirebaseAuth auth;
    public    TextView badgeText;
    public AnnouncementAdapter2 postAdapter;
    public List<Post> posts;

    public LaunchPrefs prefs;

    static Handler handler = new Handler();



    public y8.i_2 database;
    public FloatingActionButton addPostFab;


    public HomeFragment() {


    }

    /**
     * Builds the home screen: views, click listeners, database listeners, the local PDF list, the
     * greeting and the category grid. The admin check, announcements and badge are wired only when
     * a user is signed in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        auth = FirebaseAuth.getInstance();
        currentUser = auth.f;


            // Ads are set up only when "StopAds" is false or absent; the default of false means a
            // fresh install sets them up.
            Boolean adStop = Boolean.valueOf(PreferenceHolder.getInstance(j()).preferences.getBoolean("StopAds", false));
            if (adStop.equals(true)) {
                Log.e("===>ADMOB", "ad stop");
            } else {
                // The ad setup call is made off the main thread.
                new Thread() {

                    @Override
                    public void run() {
                        z3.m_2.a(j(), new MobileAdsInitListener());
                    }
                }.start();

            }



        database =y8.i_2.b();
        y8.m_2 ref = database.d("Greeting");

        ref.e(true);


        textAnimation = AnimationUtils.loadAnimation(m(), R.anim.atg);
        textAnimation = AnimationUtils.loadAnimation(m(), R.anim.atgtwo);
        AnimationUtils.loadAnimation(m(), R.anim.atgthree);

        rightAnimation = AnimationUtils.loadAnimation(m(), R.anim.anim_from_right);


        imageSlider=view.findViewById(R.id.image_slider);
        RelativeLayout layout = view.findViewById(R.id.layout);
        categoryRecycler = view.findViewById(R.id.recycler_view);
        addPostFab=view.findViewById(R.id.fab_post);
        badgeText=view.findViewById(R.id.badge_notification);

        final ImageView imageView=view.findViewById(R.id.announcement_Iv);
        announcementLayout=view.findViewById(R.id.announcement_click);
        announcementRecycler=view.findViewById(R.id.recycler_anouncement);
        announcementRecycler.setNestedScrollingEnabled(false);
        highlightsText=view.findViewById(R.id.txt_highlights);
        messageText=view.findViewById(R.id.text_message_incoming) ;
        curriculumText = view.findViewById(R.id.txt_curriculum);
        TextView txt_about=view.findViewById(R.id.txt_head);
        viewAllText=view.findViewById(R.id.pdf_view_all);
        animationView=view.findViewById(R.id.animationView);
        viewAllLayout=view.findViewById(R.id.view_all_Ll);

        pdfListView = view.findViewById(R.id.lv_pdf);

        curriculumText.startAnimation(textAnimation);

        pdfListView.setOnItemClickListener(new ItemClickListener(this));

        animationView.setOnClickListener(new PdfViewAllClickListener(this));

        viewAllText.setOnClickListener(new PdfViewAllButtonListener(this));

        //check whether the user is an admin

        if (currentUser !=null){

            // Reached only when signed in; AdminCheckListener decides whether the add-post button
            // is shown.
            SyncedReferenceFactory.getSyncedReference("Users",true).l(currentUser.U()).b( new AdminCheckListener(this));
        }

        //check admin end


        //banner images
        final ArrayList<SlideModel> slide = new ArrayList<>();
        y8.m_2 banner = database.d("Banner");
        banner.e(true);
        // register a value listener on the banner node
        BannerDataListener bannerListener = new BannerDataListener(this,slide);
        d9.m_2 bannerRepo = banner.a;
        i9.k_2 bannerSpec = banner.d();
        banner.a(new d9.n0_2(bannerRepo, bannerListener, bannerSpec));

        posts =new ArrayList<>();




        j();
        LinearLayoutManager layoutManager = new LinearLayoutManager(0, false);
        layoutManager.o1(true);
        layoutManager.n1(true);
        announcementRecycler.setLayoutManager(layoutManager);


        // The PDF list is built only on API 19 and above; older versions show the view-all layout
        // instead.
        if (Build.VERSION.SDK_INT >= 19) {

            // Example: with external storage at /storage/emulated/0, the scan starts at
            // /storage/emulated/0/Download/Curriculum Aid and includes its subfolders.
            String path = Environment.getExternalStorageDirectory() + "/Download/Curriculum Aid";

            // This fills the static TextFormatter.pdfFiles, the same list the adapter below is
            // given, so the return value is not needed.
            collectPdfFiles(new File(path));

            DashboardPdfAdapter fileListAdapter = new DashboardPdfAdapter(j(), TextFormatter.pdfFiles);

            pdfListView.setAdapter(fileListAdapter);

            ((BaseAdapter)pdfListView.getAdapter()).notifyDataSetChanged();

            // With no PDFs found, the animation takes the list's place; tapping it opens the
            // view-all screen.
            if(pdfListView.getAdapter().getCount() == 0){

                animationView.setVisibility(View.VISIBLE);

                pdfListView.setVisibility(View.GONE);

            } else {

                animationView.setVisibility(View.GONE);

                animationView.c();

                pdfListView.setVisibility(View.VISIBLE);

            }
        } else {

            viewAllLayout.setVisibility(View.VISIBLE);
            pdfListView.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationView.c();
        }

        Date d = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);


        int hour = cal.get(Calendar.HOUR_OF_DAY);

        String greet ="null";
        // Hour ranges are half-open: 12–16 afternoon, 17–23 evening, 0–11 morning. For example,
        // 17:00 gives evening and 11:59 gives morning.
        if (hour >= 12 && hour < 17) {
            greet="Good Afternoon, " + null;
        } else if (hour >= 17 && hour < 21) {
            greet="Good Evening,"+  null;

        } else if (hour >= 21 && hour < 24) {
            greet="Good Evening,"+ null;

        } else {
            greet="Good Morning,"+ null;

        }
        messageText.setText(greet);



        // The order of adds is the grid order: six entries from the helpers, then Settings last,
        // seven items in total.
        categories = new ArrayList<>();

        ArrayListItemHelper.addItem(R.drawable.ic_boy,"Basic School",categories);
        ListItemHelper.addItem(R.drawable.ic_jnr, "Jnr.High School", categories);

        ListItemHelper.addItem(R.drawable.ic_high_school, "Snr.High School", categories);
        ListItemHelper.addItem(R.drawable.ic_voc,"Tech & Voc. School", categories);
        ListItemHelper.addItem(R.drawable.ic_waec, "W.A.E.C Page", categories);
        ListItemHelper.addItem(R.drawable.ic_book_1, "Book Store", categories);

        categories.add(new SubjectItem(R.drawable.ic_settings,"Settings"));

        categoryAdapter = new HomeAdapter(m(), categories);
        categoryRecycler.setHasFixedSize(true);
        // Two columns; BannerSpanSizeLookup decides how many columns each item spans.
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(m(), 2);
        gridLayoutManager.m1(1);

        gridLayoutManager.K = new BannerSpanSizeLookup(this);
        categoryRecycler.setLayoutManager(gridLayoutManager);

        CardSpacingHelper.addSpacing(8,categoryRecycler);
        categoryRecycler.setAdapter(categoryAdapter);


        // Signed-out users get INVISIBLE rather than GONE, so the announcement area keeps its
        // space in the layout.
        if (currentUser != null) {



            highlightsText.setVisibility(View.VISIBLE);
            highlightsText.startAnimation(rightAnimation);

            announcementLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(j(), AnnouncementListActivity.class));
                }
            });

            //Annoucement Posts Query

            y8.m_2 query2 = y8.i_2.b().d("PostsAnnouncement").f(15);
            query2.e(true);
            BannerQueryListener queryListener = new BannerQueryListener(this);
            d9.m_2 queryRepo = query2.a;
            i9.k_2 querySpec = query2.d();
            query2.a(new d9.n0_2(queryRepo, queryListener, querySpec));


            //Badge Notification Update

            y8.m_2 badge =database.d("PostsAnnouncement");
            badge.e(true);
            // The badge has its own listener on "PostsAnnouncement", separate from the
            // announcement query above.
            NotificationBadgeListener badgeListener = new NotificationBadgeListener(this);
            d9.m_2 badgeRepo = badge.a;
            i9.k_2 badgeSpec = badge.d();
            badge.a(new d9.n0_2(badgeRepo, badgeListener, badgeSpec));


        }else {


            highlightsText.setVisibility(View.INVISIBLE);
            announcementLayout.setVisibility(View.INVISIBLE);

        }



        // Runs while "IsFirstTimeLaunchUpdate" is unset (default true): a signed-in user is signed
        // out, then the flag is stored as false so this happens once.
        prefs = new LaunchPrefs(j());

        // Second argument is the default value
        if (prefs.preferences.getBoolean("IsFirstTimeLaunchUpdate", true)) {
            // on the first launch after an update, sign out any signed-in user

            FirebaseAuth mAuth = FirebaseAuth.getInstance();

            if (mAuth.f != null) {
                Log.d("HomeFragment", " signed in so logout ");
                // User is signed in

                mAuth.f();

            }else{

                Log.d("HomeFragment", "not signed in: ");
                // No user is signed in
            }

            prefs.editor.putBoolean("IsFirstTimeLaunchUpdate", false);
            // commit() writes synchronously, so the flag is stored before the view is returned.
            prefs.editor.commit();
        }




        return view;
    }


    /**
     * Walks dir depth-first and adds every ".pdf" file whose name is not already in the static
     * TextFormatter.pdfFiles. Files are matched by name, not path, so two "notes.pdf" files in
     * different folders give one entry. The list is never cleared here, so repeat calls only add
     * new names. The shared list itself is returned.
     */
    public final ArrayList<File> collectPdfFiles(File dir){


        File[] listFile = dir.listFiles();


        // listFiles() returns null when dir is missing, is not a directory or cannot be read; an
        // empty folder adds nothing.
        if(listFile != null && listFile.length > 0) {



            for(int i=0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {


                    collectPdfFiles(listFile[i]);

                } else{

                    boolean booleanPdf = false;
                    // endsWith is case-sensitive, so "notes.PDF" is not collected.
                    if (listFile[i].getName().endsWith(".pdf")) {


                        // skip files whose name is already in the list
                        for (int j = 0; j < TextFormatter.pdfFiles.size(); j++) {

                            if (TextFormatter.pdfFiles.get(j).getName().equals(listFile[i].getName())) {


                                booleanPdf = true;


                            }

                        }

                        if (booleanPdf) {

                            booleanPdf = false;


                        } else {

                            TextFormatter.pdfFiles.add(listFile[i]);

                        }


                    }

                }

            }

        }


        return TextFormatter.pdfFiles;

    }




    @Override
    public void V(){
        super.V();
    }



    @Override
    public void L(Bundle savedInstanceState){
        n0(true);
        super.L(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
    }



    /**
     * Each id is checked on its own. Returns false for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_share) {


            Intent i = new Intent(Intent.ACTION_SEND);

            final String appPackageName = j().getPackageName();
            String link = "";
            try {
                link = getString(R.string.playstore_link_app);
            } catch (ActivityNotFoundException anfe) {
                link = getString(R.string.share_app_text);
            }
            i.setType("text/link");
            String text = getString(R.string.share_app_text) + "\n" + link;
            i.putExtra(Intent.EXTRA_SUBJECT, "APP NAME/TITLE");
            i.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(i, "Share Using"));


        }


        if (id == R.id.settings) {

            startActivity(new Intent(j(), SettingsActivity.class));

        }


        if (id == R.id.action_feedback) {

            startActivity(new Intent(j(), FeedbackActivity.class));

        }

        if (id == R.id.action_more) {

            startActivity(new Intent(j(), MainMoreActivity.class));

        }

        if (id == R.id.action_lesson) {

            Context context =j();

            boolean telegramInstalled;
            // getPackageInfo throws NameNotFoundException when the package is not installed; the
            // result is handed to TelegramOpenListener for the Yes button.
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                telegramInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                telegramInstalled = false;
            }



            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(j());

            // message and buttons of the dialog
            AlertController.AlertParams params = alertDialogBuilder.a;
            params.f = "Click yes to open Telegram";
            params.g = "Yes";
            params.h = new TelegramOpenListener(this,telegramInstalled);
            params.i = "Cancel";
            params.j = new NoOpDialogListener(this);
            alertDialogBuilder.d();

        }


        if (id == R.id.action_logout) {

            FirebaseAuth.getInstance().f();

            if (auth.f == null) {

                Toast.makeText(m(), "logout successful", Toast.LENGTH_SHORT).show();

                startActivity(new Intent(j(), SetupActivity.class));

                // Finishing the hosting activity removes it from the back stack, so Back from the
                // setup screen does not return here.
                j().finish();
            }


        }

        return false;
    }



    @Override
    public void O(){
        super.O();
    }

    @Override
    public void X(){
        super.X();

    }


}
