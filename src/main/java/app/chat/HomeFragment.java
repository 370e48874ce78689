/*
 * Builds the app's home screen and attaches live Firebase data to it. onCreateView inflates the
 * layout and starts ads unless the StopAds preference is set. It binds the views into public
 * fields that the helper listener classes write to, then wires the click handlers. It registers
 * listeners for the admin check, banner slides, the latest announcements and the announcement
 * badge count. It also fills the PDF list from the download folder, picks a greeting by hour and
 * builds the category grid. The three live listeners are kept in fields so onDestroyView can
 * detach them; the admin check is a single read. The options menu handles share, settings,
 * feedback, more, Telegram and logout.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.admin.callbacks.SyncedReferenceFactory;
import app.curriculum.HomeAdapter;
import app.feed2.AnnouncementAdapter2;
import files.TextFormatter;
import models.Post;
import model.SubjectItem;
import app.pdf.DashboardPdfAdapter;
import preferences.PreferenceHolder;
import helpers.PrefManager;
import app.syllabus.ui.ArrayListItemHelper;
import app.syllabus.ui.CardSpacingHelper;
import app.syllabus.ui.ListItemHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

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

    /**
     * Shows the PDFs found on device storage. Its adapter reads the static list in
     * TextFormatter.pdfFiles.
     */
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
    /**
     * Holds the home grid entries in display order; HomeAdapter renders them.
     */
    public List<SubjectItem> categories;
    public HomeAdapter categoryAdapter;
    public Animation textAnimation, rightAnimation;
    public FirebaseUser currentUser;
    public FirebaseAuth auth;
    public    TextView badgeText;
    public AnnouncementAdapter2 postAdapter;
    /**
     * Created empty in onCreateView; nothing in this class fills it.
     */
    public List<Post> posts;

    public PrefManager prefs;

    static Handler handler = new Handler();



    public FirebaseDatabase database;
    public FloatingActionButton addPostFab;

    /**
     * Each query is stored with its listener so onDestroyView removes exactly the instance it
     * added. A query left null means its listener was never registered.
     */
    private Query bannerQuery;
    private BannerDataListener bannerListener;
    private Query announcementQuery;
    private BannerQueryListener announcementListener;
    private Query badgeQuery;
    private NotificationBadgeListener notificationBadgeListener;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // currentUser is read once here and decides which sections the rest of this method sets
        // up.
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();


            // StopAds defaults to false, so ads are initialized unless the preference was
            // explicitly set to true.
            Boolean adStop = Boolean.valueOf(PreferenceHolder.getInstance(getActivity()).preferences.getBoolean("StopAds", false));
            if (adStop.equals(true)) {
                Log.e("===>ADMOB", "ad stop");
            } else {
                // MobileAds.initialize is called on a new background thread, and
                // MobileAdsInitListener receives its completion.
                new Thread() {

                    @Override
                    public void run() {
                        MobileAds.initialize(getActivity(), new MobileAdsInitListener());
                    }
                }.start();

            }



        database =FirebaseDatabase.getInstance();
        // keepSynced keeps a local copy of the Greeting node up to date, although no listener
        // reads it here.
        Query ref = database.getReference("Greeting");

        ref.keepSynced(true);


        textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.atg);
        // The second load replaces the first, so curriculumText animates with atgtwo. The atgthree
        // result is discarded.
        textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.atgtwo);
        AnimationUtils.loadAnimation(getContext(), R.anim.atgthree);

        rightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_from_right);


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

        // Each listener gets this fragment so it can start activities and reach its views.
        pdfListView.setOnItemClickListener(new ItemClickListener(this));

        animationView.setOnClickListener(new PdfViewAllClickListener(this));

        viewAllText.setOnClickListener(new PdfViewAllButtonListener(this));

        //check whether the user is an admin

        if (currentUser !=null){

            // This is a single read of Users/<uid>. AdminCheckListener appends the name to
            // whatever greeting messageText holds when the data arrives, and it toggles
            // addPostFab.
            SyncedReferenceFactory.getSyncedReference("Users",true).child(currentUser.getUid()).addListenerForSingleValueEvent( new AdminCheckListener(this));
        }

        //check admin end


        //banner images
        final ArrayList<SlideModel> slide = new ArrayList<>();
        // The slide list starts empty and is handed to BannerDataListener, which receives every
        // change to the Banner node until it is removed.
        Query banner = database.getReference("Banner");
        banner.keepSynced(true);
        // register a value listener on the banner node
        bannerListener = new BannerDataListener(this,slide);
        bannerQuery = banner;
        banner.addValueEventListener(bannerListener);

        posts =new ArrayList<>();




        // Orientation 0 is horizontal. Reverse layout with stackFromEnd lays the items out from
        // the end edge toward the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 0, false);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        announcementRecycler.setLayoutManager(layoutManager);


        // Below API 19 the storage scan is skipped and only the view-all link is shown.
        if (Build.VERSION.SDK_INT >= 19) {

            // Files are searched under Download/Curriculum Aid on external storage, including
            // subfolders.
            String path = Environment.getExternalStorageDirectory() + "/Download/Curriculum Aid";

            // Results accumulate in the static TextFormatter.pdfFiles, so entries survive view
            // recreation and the scan only adds new names.
            collectPdfFiles(new File(path));

            DashboardPdfAdapter fileListAdapter = new DashboardPdfAdapter(getActivity(), TextFormatter.pdfFiles);

            pdfListView.setAdapter(fileListAdapter);

            ((BaseAdapter)pdfListView.getAdapter()).notifyDataSetChanged();

            // With no PDFs, the Lottie animation replaces the list; clicking it opens the full PDF
            // screen.
            if(pdfListView.getAdapter().getCount() == 0){

                animationView.setVisibility(View.VISIBLE);

                pdfListView.setVisibility(View.GONE);

            } else {

                animationView.setVisibility(View.GONE);

                // cancelAnimation stops the hidden animation from running in the background.
                animationView.cancelAnimation();

                pdfListView.setVisibility(View.VISIBLE);

            }
        } else {

            viewAllLayout.setVisibility(View.VISIBLE);
            pdfListView.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            animationView.cancelAnimation();
        }

        Date d = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);


        // HOUR_OF_DAY runs 0 to 23 in the device's time zone.
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        String greet ="null";
        // The ranges are 12–16 for afternoon, 17–23 for evening and 0–11 for morning. Hour 21
        // takes the second evening branch, and hour 5 falls to morning.
        if (hour >= 12 && hour < 17) {
            // Only this string ends with a trailing space; AdminCheckListener trims it before
            // adding the name.
            greet="Good Afternoon, ";
        } else if (hour >= 17 && hour < 21) {
            greet="Good Evening,";

        } else if (hour >= 21 && hour < 24) {
            greet="Good Evening,";

        } else {
            greet="Good Morning,";

        }
        messageText.setText(greet);



        categories = new ArrayList<>();

        // The first entry goes through ArrayListItemHelper and the next five through
        // ListItemHelper; all append to categories in call order.
        ArrayListItemHelper.addItem(R.drawable.ic_boy,"Basic School",categories);
        ListItemHelper.addItem(R.drawable.ic_jnr, "Jnr.High School", categories);

        ListItemHelper.addItem(R.drawable.ic_high_school, "Snr.High School", categories);
        ListItemHelper.addItem(R.drawable.ic_voc,"Tech & Voc. School", categories);
        ListItemHelper.addItem(R.drawable.ic_waec, "W.A.E.C Page", categories);
        ListItemHelper.addItem(R.drawable.ic_book_1, "Book Store", categories);

        // Settings is added directly as the seventh and last entry.
        categories.add(new SubjectItem(R.drawable.ic_settings,"Settings"));

        categoryAdapter = new HomeAdapter(getContext(), categories);
        categoryRecycler.setHasFixedSize(true);
        // The grid has two spans, and setOrientation(1) makes it vertical.
        GridLayoutManager gridLayoutManager =  new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(1);

        // BannerSpanSizeLookup decides how many of the two spans each position takes.
        gridLayoutManager.setSpanSizeLookup(new BannerSpanSizeLookup(this));
        categoryRecycler.setLayoutManager(gridLayoutManager);

        // Adds 8-unit spacing around the grid cards before the adapter is attached.
        CardSpacingHelper.addSpacing(8,categoryRecycler);
        categoryRecycler.setAdapter(categoryAdapter);


        // The announcements, badge and highlights sections exist only for a signed-in user.
        if (currentUser != null) {



            highlightsText.setVisibility(View.VISIBLE);
            highlightsText.startAnimation(rightAnimation);

            announcementLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(getActivity(), AnnouncementListActivity.class));
                }
            });

            //Annoucement Posts Query

            Query query2 = FirebaseDatabase.getInstance().getReference("PostsAnnouncement").limitToLast(15);
            query2.keepSynced(true);
            BannerQueryListener queryListener = new BannerQueryListener(this);
            announcementQuery = query2;
            announcementListener = queryListener;
            query2.addValueEventListener(queryListener);


            //Badge Notification Update

            Query badge =database.getReference("PostsAnnouncement");
            badge.keepSynced(true);
            NotificationBadgeListener badgeListener = new NotificationBadgeListener(this);
            badgeQuery = badge;
            notificationBadgeListener = badgeListener;
            badge.addValueEventListener(badgeListener);


        }else {


            // INVISIBLE hides these views but keeps their space in the layout.
            highlightsText.setVisibility(View.INVISIBLE);
            announcementLayout.setVisibility(View.INVISIBLE);

        }



        prefs = new PrefManager(getActivity());

        // Second argument is the default value
        if (prefs.preferences.getBoolean("IsFirstTimeLaunchUpdate", true)) {
            // on the first launch after an update, sign out any signed-in user

            FirebaseAuth mAuth = FirebaseAuth.getInstance();

            if (mAuth.getCurrentUser() != null) {
                Log.d("HomeFragment", " signed in so logout ");
                // User is signed in

                mAuth.signOut();

            }else{

                Log.d("HomeFragment", "not signed in: ");
                // No user is signed in
            }

            prefs.editor.putBoolean("IsFirstTimeLaunchUpdate", false);
            // commit writes the flag synchronously, so later launches skip the sign-out.
            prefs.editor.commit();
        }




        return view;
    }


    /**
     * Walks the folder depth-first and recurses into subfolders. It adds each file whose name ends
     * in ".pdf" to the static TextFormatter.pdfFiles unless a file of the same name is already
     * there. For example, a/x.pdf and b/x.pdf yield one entry, whichever is listed first. The
     * match is case-sensitive, so "X.PDF" is not collected. listFiles returns null for a missing
     * or unreadable folder, which adds nothing.
     */
    public final ArrayList<File> collectPdfFiles(File dir){


        File[] listFile = dir.listFiles();


        if(listFile != null && listFile.length > 0) {



            for(int i=0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {


                    collectPdfFiles(listFile[i]);

                } else{

                    boolean booleanPdf = false;
                    if (listFile[i].getName().endsWith(".pdf")) {


                        // skip files whose name is already in the list
                        for (int j = 0; j < TextFormatter.pdfFiles.size(); j++) {

                            // Names are compared without their folders, so the duplicate check
                            // works across subfolders.
                            if (TextFormatter.pdfFiles.get(j).getName().equals(listFile[i].getName())) {


                                booleanPdf = true;


                            }

                        }

                        if (booleanPdf) {

                            // Resetting the flag is what lets the next file in this folder start
                            // unmarked.
                            booleanPdf = false;


                        } else {

                            TextFormatter.pdfFiles.add(listFile[i]);

                        }


                    }

                }

            }

        }


        // Returns the shared static list, not a new one.
        return TextFormatter.pdfFiles;

    }




    @Override
    public void onPause(){
        super.onPause();
    }



    @Override
    public void onCreate(Bundle savedInstanceState){
        // Without setHasOptionsMenu(true), onCreateOptionsMenu and onOptionsItemSelected would not
        // be called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each id is checked in its own if block, and the method returns false in every case.
        int id = item.getItemId();

        if (id == R.id.action_share) {


            Intent i = new Intent(Intent.ACTION_SEND);

            final String appPackageName = getActivity().getPackageName();
            String link = "";
            try {
                link = getString(R.string.playstore_link_app);
            } catch (ActivityNotFoundException anfe) {
                link = getString(R.string.share_app_text);
            }
            i.setType("text/link");
            // The shared text is the app's share message followed on a new line by the store link
            // string.
            String text = getString(R.string.share_app_text) + "\n" + link;
            i.putExtra(Intent.EXTRA_SUBJECT, "APP NAME/TITLE");
            i.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(i, "Share Using"));


        }


        if (id == R.id.settings) {

            startActivity(new Intent(getActivity(), SettingsActivity.class));

        }


        if (id == R.id.action_feedback) {

            startActivity(new Intent(getActivity(), FeedbackActivity.class));

        }

        if (id == R.id.action_more) {

            startActivity(new Intent(getActivity(), MainMoreActivity.class));

        }

        // getPackageInfo throws NameNotFoundException when Telegram is absent. The resulting flag
        // is passed to TelegramOpenListener for the Yes button.
        if (id == R.id.action_lesson) {

            Context context =getActivity();

            boolean telegramInstalled;
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                telegramInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                telegramInstalled = false;
            }



            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // message and buttons of the dialog
            alertDialogBuilder.setMessage("Click yes to open Telegram");
            alertDialogBuilder.setPositiveButton("Yes", new TelegramOpenListener(this,telegramInstalled));
            // NoOpDialogListener handles Cancel.
            alertDialogBuilder.setNegativeButton("Cancel", new NoOpDialogListener(this));
            alertDialogBuilder.show();

        }


        if (id == R.id.action_logout) {

            // auth is the same default FirebaseAuth instance, so after signOut its current user is
            // normally null. In that case the app moves to SetupActivity and finishes the host
            // activity.
            FirebaseAuth.getInstance().signOut();

            if (auth.getCurrentUser() == null) {

                Toast.makeText(getContext(), "logout successful", Toast.LENGTH_SHORT).show();

                startActivity(new Intent(getActivity(), SetupActivity.class));

                getActivity().finish();
            }


        }

        return false;
    }



    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Detaching here stops the listeners from writing into views that no longer exist. Nulling
        // each query makes a repeated call skip it.
        if (bannerQuery != null) {
            bannerQuery.removeEventListener(bannerListener);
            bannerQuery = null;
        }
        // For a signed-out user this query was never set, so the null check skips it.
        if (announcementQuery != null) {
            announcementQuery.removeEventListener(announcementListener);
            announcementQuery = null;
        }
        if (badgeQuery != null) {
            badgeQuery.removeEventListener(notificationBadgeListener);
            badgeQuery = null;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();

    }


}
