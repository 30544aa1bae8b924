/*
 * Stores a theme number from 1 to 16 in the private preferences file "prefs" under the key
 * "theme", and shows which number is current. On creation the screen reads the stored number
 * (default 1) and marks the matching button with the "Apply" label and the apply_btn_click
 * background. It then attaches one click listener to each of the 16 option rows. Every listener
 * runs the same steps in the same order: commit its own number through the shared editor, repaint
 * all 16 buttons so that only its own is marked, open Rutul_First with FLAG_ACTIVITY_CLEAR_TOP,
 * then call StartAppAd.showAd. The three numbered groups of view fields are parallel: index N in
 * the row, button and label fields refers to theme N in every place it is used.
 */
package com.dalsano.crazy.musicl.videoly.best.hd.hdvideoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Keeps all picker state in instance fields, none of them static, so each new instance of the
 * screen reads the stored theme number again in onCreate instead of carrying it over from an
 * earlier instance.
 */
public class Rutul_Theme extends AppCompatActivity {

    /**
     * Tappable rows, one per theme, bound to lin_th1 through lin_th16. The click listeners are
     * attached to these rows, while the matching applyButton and applyLabel fields only display
     * state and receive no listener of their own.
     */
    LinearLayout themeOption1, themeOption2, themeOption3, themeOption4, themeOption5, themeOption6, themeOption7, themeOption8, themeOption9, themeOption10, themeOption11, themeOption12, themeOption13, themeOption14, themeOption15, themeOption16;
    /**
     * Containers whose background shows state: apply_btn_click for the current theme and apply_btn
     * for the rest. Index N here pairs with themeOptionN and applyLabelN.
     */
    LinearLayout applyButton1, applyButton2, applyButton3, applyButton4, applyButton5, applyButton6, applyButton7, applyButton8, applyButton9, applyButton10, applyButton11, applyButton12, applyButton13, applyButton14, applyButton15, applyButton16;
    /**
     * Button texts. "Apply" marks the stored theme and "Apply Now" marks the others. Changing
     * either string means editing onCreate and all 16 listeners, because each listener sets all 16
     * labels one by one.
     */
    TextView applyLabel1, applyLabel2, applyLabel3, applyLabel4, applyLabel5, applyLabel6, applyLabel7, applyLabel8, applyLabel9, applyLabel10, applyLabel11, applyLabel12, applyLabel13, applyLabel14, applyLabel15, applyLabel16;
    /**
     * themePrefs opens the file "prefs" and adsPrefs opens "pref_ads". Both are opened once in
     * onCreate in MODE_PRIVATE and then kept for the life of this instance.
     */
    SharedPreferences themePrefs, adsPrefs;
    /**
     * A single editor, created in onCreate from themePrefs and shared by every listener. Each
     * click puts one int and commits it straight away, so no staged edit is left waiting when the
     * next click arrives.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * selectedTheme is set once in onCreate, and the listeners never update it. After a click it
     * therefore still holds the number read when the screen opened. adsConst holds the "ads_const"
     * value, or 0 when that key is absent.
     */
    int selectedTheme, adsConst;

    Toolbar toolbar;
    Context context;

    /**
     * Builds the screen in a fixed order: inflate the layout, install the toolbar, open both
     * preference files, bind all 48 views (16 rows, 16 buttons, 16 labels), mark the stored theme,
     * and attach the 16 listeners. The later steps depend on the earlier ones, so this order has
     * to be kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below. Without an inflated layout every lookup returns
        // null, and the first setText, setBackgroundResource or setOnClickListener call then
        // throws a NullPointerException.
        setContentView(R.layout.rutul_theme);


        // The cast assumes that R.id.toolBar in rutul_theme is an
        // android.support.v7.widget.Toolbar. A view of any other type under that id fails with a
        // ClassCastException as the screen opens.
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is used only after the toolbar has been installed, so it returns the
        // action bar backed by that toolbar. The up arrow is shown and the default title text is
        // hidden.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;

        // Other code reading "ads_const" must use the file name "pref_ads".
        adsPrefs = getSharedPreferences("pref_ads", MODE_PRIVATE);

        // getInt falls back to 0 when "ads_const" is missing. It throws a ClassCastException if a
        // value of another type was saved under that key.
        adsConst = adsPrefs.getInt("ads_const", 0);


        // The theme choice lives in "prefs". Any other screen reading the theme has to open this
        // same file name, or it will only see its own default.
        themePrefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // edit() hands back a new Editor. Keeping this one in a field lets every listener write
        // through the same object instead of creating its own each time.
        prefsEditor = themePrefs.edit();

        // Each cast assumes that the view with that id is a LinearLayout. All ids from lin_th1 to
        // lin_th16 must exist in rutul_theme, because a missing one leaves its field null and the
        // matching setOnClickListener call further down throws.
        themeOption1 = (LinearLayout) this.findViewById(R.id.lin_th1);
        themeOption2 = (LinearLayout) this.findViewById(R.id.lin_th2);
        themeOption3 = (LinearLayout) this.findViewById(R.id.lin_th3);
        themeOption4 = (LinearLayout) this.findViewById(R.id.lin_th4);
        themeOption5 = (LinearLayout) this.findViewById(R.id.lin_th5);
        themeOption6 = (LinearLayout) this.findViewById(R.id.lin_th6);
        themeOption7 = (LinearLayout) this.findViewById(R.id.lin_th7);
        themeOption8 = (LinearLayout) this.findViewById(R.id.lin_th8);
        themeOption9 = (LinearLayout) this.findViewById(R.id.lin_th9);
        themeOption10 = (LinearLayout) this.findViewById(R.id.lin_th10);
        themeOption11 = (LinearLayout) this.findViewById(R.id.lin_th11);
        themeOption12 = (LinearLayout) this.findViewById(R.id.lin_th12);
        themeOption13 = (LinearLayout) this.findViewById(R.id.lin_th13);
        themeOption14 = (LinearLayout) this.findViewById(R.id.lin_th14);
        themeOption15 = (LinearLayout) this.findViewById(R.id.lin_th15);
        themeOption16 = (LinearLayout) this.findViewById(R.id.lin_th16);


        // Button containers lin_btn1 to lin_btn16, bound under the same rule: index N here must
        // belong to the same visual entry as lin_thN and txt_thN, or the wrong button is marked
        // when a row is tapped.
        applyButton1 = (LinearLayout) this.findViewById(R.id.lin_btn1);
        applyButton2 = (LinearLayout) this.findViewById(R.id.lin_btn2);
        applyButton3 = (LinearLayout) this.findViewById(R.id.lin_btn3);
        applyButton4 = (LinearLayout) this.findViewById(R.id.lin_btn4);
        applyButton5 = (LinearLayout) this.findViewById(R.id.lin_btn5);
        applyButton6 = (LinearLayout) this.findViewById(R.id.lin_btn6);
        applyButton7 = (LinearLayout) this.findViewById(R.id.lin_btn7);
        applyButton8 = (LinearLayout) this.findViewById(R.id.lin_btn8);
        applyButton9 = (LinearLayout) this.findViewById(R.id.lin_btn9);
        applyButton10 = (LinearLayout) this.findViewById(R.id.lin_btn10);
        applyButton11 = (LinearLayout) this.findViewById(R.id.lin_btn11);
        applyButton12 = (LinearLayout) this.findViewById(R.id.lin_btn12);
        applyButton13 = (LinearLayout) this.findViewById(R.id.lin_btn13);
        applyButton14 = (LinearLayout) this.findViewById(R.id.lin_btn14);
        applyButton15 = (LinearLayout) this.findViewById(R.id.lin_btn15);
        applyButton16 = (LinearLayout) this.findViewById(R.id.lin_btn16);

        // Labels txt_th1 to txt_th16, cast to TextView. This screen only ever writes them and
        // never reads them back, so what they show is whatever onCreate or the last listener put
        // there.
        applyLabel1 = (TextView) this.findViewById(R.id.txt_th1);
        applyLabel2 = (TextView) this.findViewById(R.id.txt_th2);
        applyLabel3 = (TextView) this.findViewById(R.id.txt_th3);
        applyLabel4 = (TextView) this.findViewById(R.id.txt_th4);
        applyLabel5 = (TextView) this.findViewById(R.id.txt_th5);
        applyLabel6 = (TextView) this.findViewById(R.id.txt_th6);
        applyLabel7 = (TextView) this.findViewById(R.id.txt_th7);
        applyLabel8 = (TextView) this.findViewById(R.id.txt_th8);
        applyLabel9 = (TextView) this.findViewById(R.id.txt_th9);
        applyLabel10 = (TextView) this.findViewById(R.id.txt_th10);
        applyLabel11 = (TextView) this.findViewById(R.id.txt_th11);
        applyLabel12 = (TextView) this.findViewById(R.id.txt_th12);
        applyLabel13 = (TextView) this.findViewById(R.id.txt_th13);
        applyLabel14 = (TextView) this.findViewById(R.id.txt_th14);
        applyLabel15 = (TextView) this.findViewById(R.id.txt_th15);
        applyLabel16 = (TextView) this.findViewById(R.id.txt_th16);

        // The default of 1 means that a first visit, with no "theme" key saved yet, shows theme 1
        // as current even though nothing has been written. A value of another type under "theme"
        // makes getInt throw a ClassCastException.
        selectedTheme = themePrefs.getInt("theme", 1);

        // These are separate ifs, not an else-if chain, but at most one can match because
        // selectedTheme is a single int. Only the matched button is painted here; the other
        // fifteen keep whatever text and background the layout gives them. A stored value outside
        // 1 to 16, such as 0 or 17, matches no test and leaves no button marked. Example: a stored
        // 5 passes only the test for 5, so applyLabel5 reads "Apply" and applyButton5 gets
        // apply_btn_click.
        if (selectedTheme == 1) {
            applyLabel1.setText("Apply");
            applyButton1.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 2) {
            applyLabel2.setText("Apply");
            applyButton2.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 3) {
            applyLabel3.setText("Apply");
            applyButton3.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 4) {
            applyLabel4.setText("Apply");
            applyButton4.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 5) {
            applyLabel5.setText("Apply");
            applyButton5.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 6) {
            applyLabel6.setText("Apply");
            applyButton6.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 7) {
            applyLabel7.setText("Apply");
            applyButton7.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 8) {
            applyLabel8.setText("Apply");
            applyButton8.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 9) {
            applyLabel9.setText("Apply");
            applyButton9.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 10) {
            applyLabel10.setText("Apply");
            applyButton10.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 11) {
            applyLabel11.setText("Apply");
            applyButton11.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 12) {
            applyLabel12.setText("Apply");
            applyButton12.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 13) {
            applyLabel13.setText("Apply");
            applyButton13.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 14) {
            applyLabel14.setText("Apply");
            applyButton14.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 15) {
            applyLabel15.setText("Apply");
            applyButton15.setBackgroundResource(R.drawable.apply_btn_click);
        }
        if (selectedTheme == 16) {
            applyLabel16.setText("Apply");
            applyButton16.setBackgroundResource(R.drawable.apply_btn_click);
        }

        // Rows 1 to 9 use the named inner classes defined after onBackPressed, and rows 10 to 16
        // use the anonymous listeners below. Both forms follow the same steps and differ only in
        // the number they write and the index they mark.
        themeOption1.setOnClickListener(new ThemeOneClickListener());
        themeOption2.setOnClickListener(new ThemeTwoClickListener());
        themeOption3.setOnClickListener(new ThemeThreeClickListener());
        themeOption4.setOnClickListener(new ThemeFourClickListener());
        themeOption5.setOnClickListener(new ThemeFiveClickListener());
        themeOption6.setOnClickListener(new ThemeSixClickListener());
        themeOption7.setOnClickListener(new ThemeSevenClickListener());
        themeOption8.setOnClickListener(new ThemeEightClickListener());
        themeOption9.setOnClickListener(new ThemeNineClickListener());


        // Theme 10. The value committed here is what the test for 10 in onCreate matches on a
        // later visit, so this number, the field index 10 and the lin_th10 id must stay in step.
        themeOption10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // putInt only stages the value in the editor. Nothing is saved, and other readers
                // of "prefs" cannot see the new number, until commit runs on the next line.
                prefsEditor.putInt("theme", 10);
                // commit updates the in-memory preferences and writes the file synchronously on
                // the main thread before it returns. Because this finishes before startActivity
                // below, the new number is already stored when Rutul_First is launched.
                prefsEditor.commit();
                // All sixteen buttons are rewritten, not just the previously marked one, because
                // the handler does not track which theme was current before the tap. Rewriting
                // every button leaves exactly one showing apply_btn_click.
                applyLabel1.setText("Apply Now");
                applyButton1.setBackgroundResource(R.drawable.apply_btn);
                applyLabel2.setText("Apply Now");
                applyButton2.setBackgroundResource(R.drawable.apply_btn);
                applyLabel3.setText("Apply Now");
                applyButton3.setBackgroundResource(R.drawable.apply_btn);
                applyLabel4.setText("Apply Now");
                applyButton4.setBackgroundResource(R.drawable.apply_btn);
                applyLabel5.setText("Apply Now");
                applyButton5.setBackgroundResource(R.drawable.apply_btn);
                applyLabel6.setText("Apply Now");
                applyButton6.setBackgroundResource(R.drawable.apply_btn);
                applyLabel7.setText("Apply Now");
                applyButton7.setBackgroundResource(R.drawable.apply_btn);
                applyLabel8.setText("Apply Now");
                applyButton8.setBackgroundResource(R.drawable.apply_btn);
                applyLabel9.setText("Apply Now");
                applyButton9.setBackgroundResource(R.drawable.apply_btn);
                // The one button set to the marked look: label "Apply" and background
                // apply_btn_click, which is the same look onCreate paints when the stored value is
                // 10.
                applyLabel10.setText("Apply");
                applyButton10.setBackgroundResource(R.drawable.apply_btn_click);
                applyLabel11.setText("Apply Now");
                applyButton11.setBackgroundResource(R.drawable.apply_btn);
                applyLabel12.setText("Apply Now");
                applyButton12.setBackgroundResource(R.drawable.apply_btn);
                applyLabel13.setText("Apply Now");
                applyButton13.setBackgroundResource(R.drawable.apply_btn);
                applyLabel14.setText("Apply Now");
                applyButton14.setBackgroundResource(R.drawable.apply_btn);
                applyLabel15.setText("Apply Now");
                applyButton15.setBackgroundResource(R.drawable.apply_btn);
                applyLabel16.setText("Apply Now");
                applyButton16.setBackgroundResource(R.drawable.apply_btn);

                // Explicit intent to Rutul_First. With FLAG_ACTIVITY_CLEAR_TOP, if an instance of
                // Rutul_First is already in this task, every activity above it, this screen
                // included, is finished instead of a second copy being stacked on top. If no
                // instance exists, a new one starts in the normal way.
                Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The ad call comes after startActivity, so navigation has already been requested
                // when the SDK is asked to show an ad. The SDK receives this activity as its
                // context.
                StartAppAd.showAd(Rutul_Theme.this);
            }

        });

        // Theme 11. It matches the theme 10 handler except that 11 is committed and button 11 is
        // the one marked.
        themeOption11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The write comes before the repaint and the navigation. If a later call in this
                // handler throws, the new number has already been committed.
                prefsEditor.putInt("theme", 11);
                prefsEditor.commit();
                applyLabel1.setText("Apply Now");
                applyButton1.setBackgroundResource(R.drawable.apply_btn);
                applyLabel2.setText("Apply Now");
                applyButton2.setBackgroundResource(R.drawable.apply_btn);
                applyLabel3.setText("Apply Now");
                applyButton3.setBackgroundResource(R.drawable.apply_btn);
                applyLabel4.setText("Apply Now");
                applyButton4.setBackgroundResource(R.drawable.apply_btn);
                applyLabel5.setText("Apply Now");
                applyButton5.setBackgroundResource(R.drawable.apply_btn);
                applyLabel6.setText("Apply Now");
                applyButton6.setBackgroundResource(R.drawable.apply_btn);
                applyLabel7.setText("Apply Now");
                applyButton7.setBackgroundResource(R.drawable.apply_btn);
                applyLabel8.setText("Apply Now");
                applyButton8.setBackgroundResource(R.drawable.apply_btn);
                applyLabel9.setText("Apply Now");
                applyButton9.setBackgroundResource(R.drawable.apply_btn);
                applyLabel10.setText("Apply Now");
                applyButton10.setBackgroundResource(R.drawable.apply_btn);
                // The marked pair for 11. Every other index, above and below, is set to "Apply
                // Now" with apply_btn.
                applyLabel11.setText("Apply");
                applyButton11.setBackgroundResource(R.drawable.apply_btn_click);
                applyLabel12.setText("Apply Now");
                applyButton12.setBackgroundResource(R.drawable.apply_btn);
                applyLabel13.setText("Apply Now");
                applyButton13.setBackgroundResource(R.drawable.apply_btn);
                applyLabel14.setText("Apply Now");
                applyButton14.setBackgroundResource(R.drawable.apply_btn);
                applyLabel15.setText("Apply Now");
                applyButton15.setBackgroundResource(R.drawable.apply_btn);
                applyLabel16.setText("Apply Now");
                applyButton16.setBackgroundResource(R.drawable.apply_btn);

                // Same navigation as theme 10: activities above an existing Rutul_First are
                // cleared, and otherwise Rutul_First is started.
                Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(Rutul_Theme.this);
            }

        });
        // Theme 12. It commits 12, marks button 12 and resets the rest, then navigates and
        // requests an ad.
        themeOption12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                prefsEditor.putInt("theme", 12);
                prefsEditor.commit();
                applyLabel1.setText("Apply Now");
                applyButton1.setBackgroundResource(R.drawable.apply_btn);
                applyLabel2.setText("Apply Now");
                applyButton2.setBackgroundResource(R.drawable.apply_btn);
                applyLabel3.setText("Apply Now");
                applyButton3.setBackgroundResource(R.drawable.apply_btn);
                applyLabel4.setText("Apply Now");
                applyButton4.setBackgroundResource(R.drawable.apply_btn);
                applyLabel5.setText("Apply Now");
                applyButton5.setBackgroundResource(R.drawable.apply_btn);
                applyLabel6.setText("Apply Now");
                applyButton6.setBackgroundResource(R.drawable.apply_btn);
                applyLabel7.setText("Apply Now");
                applyButton7.setBackgroundResource(R.drawable.apply_btn);
                applyLabel8.setText("Apply Now");
                applyButton8.setBackgroundResource(R.drawable.apply_btn);
                applyLabel9.setText("Apply Now");
                applyButton9.setBackgroundResource(R.drawable.apply_btn);
                applyLabel10.setText("Apply Now");
                applyButton10.setBackgroundResource(R.drawable.apply_btn);
                applyLabel11.setText("Apply Now");
                applyButton11.setBackgroundResource(R.drawable.apply_btn);
                // Example: if theme 3 was current, the reset pass above turns button 3 back to
                // "Apply Now" with apply_btn, and this pair marks button 12, so one marked button
                // remains.
                applyLabel12.setText("Apply");
                applyButton12.setBackgroundResource(R.drawable.apply_btn_click);
                applyLabel13.setText("Apply Now");
                applyButton13.setBackgroundResource(R.drawable.apply_btn);
                applyLabel14.setText("Apply Now");
                applyButton14.setBackgroundResource(R.drawable.apply_btn);
                applyLabel15.setText("Apply Now");
                applyButton15.setBackgroundResource(R.drawable.apply_btn);
                applyLabel16.setText("Apply Now");
                applyButton16.setBackgroundResource(R.drawable.apply_btn);

                Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(Rutul_Theme.this);
            }

        });
        // Theme 13 handler, with the same order of steps: commit, repaint, navigate, ad request.
        themeOption13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                prefsEditor.putInt("theme", 13);
                prefsEditor.commit();
                applyLabel1.setText("Apply Now");
                applyButton1.setBackgroundResource(R.drawable.apply_btn);
                applyLabel2.setText("Apply Now");
                applyButton2.setBackgroundResource(R.drawable.apply_btn);
                applyLabel3.setText("Apply Now");
                applyButton3.setBackgroundResource(R.drawable.apply_btn);
                applyLabel4.setText("Apply Now");
                applyButton4.setBackgroundResource(R.drawable.apply_btn);
                applyLabel5.setText("Apply Now");
                applyButton5.setBackgroundResource(R.drawable.apply_btn);
                applyLabel6.setText("Apply Now");
                applyButton6.setBackgroundResource(R.drawable.apply_btn);
                applyLabel7.setText("Apply Now");
                applyButton7.setBackgroundResource(R.drawable.apply_btn);
                applyLabel8.setText("Apply Now");
                applyButton8.setBackgroundResource(R.drawable.apply_btn);
                applyLabel9.setText("Apply Now");
                applyButton9.setBackgroundResource(R.drawable.apply_btn);
                applyLabel10.setText("Apply Now");
                applyButton10.setBackgroundResource(R.drawable.apply_btn);
                applyLabel11.setText("Apply Now");
                applyButton11.setBackgroundResource(R.drawable.apply_btn);
                applyLabel12.setText("Apply Now");
                applyButton12.setBackgroundResource(R.drawable.apply_btn);
                // Only index 13 gets "Apply". A copy of this block made for another theme has to
                // move this pair to the new index and reset 13 along with the others.
                applyLabel13.setText("Apply");
                applyButton13.setBackgroundResource(R.drawable.apply_btn_click);
                applyLabel14.setText("Apply Now");
                applyButton14.setBackgroundResource(R.drawable.apply_btn);
                applyLabel15.setText("Apply Now");
                applyButton15.setBackgroundResource(R.drawable.apply_btn);
                applyLabel16.setText("Apply Now");
                applyButton16.setBackgroundResource(R.drawable.apply_btn);

                Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(Rutul_Theme.this);
            }

        });
        // Theme 14 handler. The number given to putInt and the index given apply_btn_click must
        // match, because onCreate uses only the stored number to decide which button to mark.
        themeOption14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                prefsEditor.putInt("theme", 14);
                prefsEditor.commit();
                applyLabel1.setText("Apply Now");
                applyButton1.setBackgroundResource(R.drawable.apply_btn);
                applyLabel2.setText("Apply Now");
                applyButton2.setBackgroundResource(R.drawable.apply_btn);
                applyLabel3.setText("Apply Now");
                applyButton3.setBackgroundResource(R.drawable.apply_btn);
                applyLabel4.setText("Apply Now");
                applyButton4.setBackgroundResource(R.drawable.apply_btn);
                applyLabel5.setText("Apply Now");
                applyButton5.setBackgroundResource(R.drawable.apply_btn);
                applyLabel6.setText("Apply Now");
                applyButton6.setBackgroundResource(R.drawable.apply_btn);
                applyLabel7.setText("Apply Now");
                applyButton7.setBackgroundResource(R.drawable.apply_btn);
                applyLabel8.setText("Apply Now");
                applyButton8.setBackgroundResource(R.drawable.apply_btn);
                applyLabel9.setText("Apply Now");
                applyButton9.setBackgroundResource(R.drawable.apply_btn);
                applyLabel10.setText("Apply Now");
                applyButton10.setBackgroundResource(R.drawable.apply_btn);
                applyLabel11.setText("Apply Now");
                applyButton11.setBackgroundResource(R.drawable.apply_btn);
                applyLabel12.setText("Apply Now");
                applyButton12.setBackgroundResource(R.drawable.apply_btn);
                applyLabel13.setText("Apply Now");
                applyButton13.setBackgroundResource(R.drawable.apply_btn);
                // The marked pair for 14. The fifteen calls around it reset indices 1 to 13 and 15
                // to 16.
                applyLabel14.setText("Apply");
                applyButton14.setBackgroundResource(R.drawable.apply_btn_click);
                applyLabel15.setText("Apply Now");
                applyButton15.setBackgroundResource(R.drawable.apply_btn);
                applyLabel16.setText("Apply Now");
                applyButton16.setBackgroundResource(R.drawable.apply_btn);

                Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(Rutul_Theme.this);
            }

        });
        // Theme 15 handler. It commits 15 first, then repaints all sixteen buttons, then leaves
        // for Rutul_First.
        themeOption15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                prefsEditor.putInt("theme", 15);
                prefsEditor.commit();
                applyLabel1.setText("Apply Now");
                applyButton1.setBackgroundResource(R.drawable.apply_btn);
                applyLabel2.setText("Apply Now");
                applyButton2.setBackgroundResource(R.drawable.apply_btn);
                applyLabel3.setText("Apply Now");
                applyButton3.setBackgroundResource(R.drawable.apply_btn);
                applyLabel4.setText("Apply Now");
                applyButton4.setBackgroundResource(R.drawable.apply_btn);
                applyLabel5.setText("Apply Now");
                applyButton5.setBackgroundResource(R.drawable.apply_btn);
                applyLabel6.setText("Apply Now");
                applyButton6.setBackgroundResource(R.drawable.apply_btn);
                applyLabel7.setText("Apply Now");
                applyButton7.setBackgroundResource(R.drawable.apply_btn);
                applyLabel8.setText("Apply Now");
                applyButton8.setBackgroundResource(R.drawable.apply_btn);
                applyLabel9.setText("Apply Now");
                applyButton9.setBackgroundResource(R.drawable.apply_btn);
                applyLabel10.setText("Apply Now");
                applyButton10.setBackgroundResource(R.drawable.apply_btn);
                applyLabel11.setText("Apply Now");
                applyButton11.setBackgroundResource(R.drawable.apply_btn);
                applyLabel12.setText("Apply Now");
                applyButton12.setBackgroundResource(R.drawable.apply_btn);
                applyLabel13.setText("Apply Now");
                applyButton13.setBackgroundResource(R.drawable.apply_btn);
                applyLabel14.setText("Apply Now");
                applyButton14.setBackgroundResource(R.drawable.apply_btn);
                // The marked pair for 15. On the next onCreate, the test for 15 restores this same
                // look from the stored value.
                applyLabel15.setText("Apply");
                applyButton15.setBackgroundResource(R.drawable.apply_btn_click);
                applyLabel16.setText("Apply Now");
                applyButton16.setBackgroundResource(R.drawable.apply_btn);

                Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(Rutul_Theme.this);
            }

        });
        // Theme 16, the highest number any handler writes. The last test in onCreate is also for
        // 16, so a seventeenth theme would need a new trio of views, a new handler and a new test
        // there.
        themeOption16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                prefsEditor.putInt("theme", 16);
                prefsEditor.commit();
                applyLabel1.setText("Apply Now");
                applyButton1.setBackgroundResource(R.drawable.apply_btn);
                applyLabel2.setText("Apply Now");
                applyButton2.setBackgroundResource(R.drawable.apply_btn);
                applyLabel3.setText("Apply Now");
                applyButton3.setBackgroundResource(R.drawable.apply_btn);
                applyLabel4.setText("Apply Now");
                applyButton4.setBackgroundResource(R.drawable.apply_btn);
                applyLabel5.setText("Apply Now");
                applyButton5.setBackgroundResource(R.drawable.apply_btn);
                applyLabel6.setText("Apply Now");
                applyButton6.setBackgroundResource(R.drawable.apply_btn);
                applyLabel7.setText("Apply Now");
                applyButton7.setBackgroundResource(R.drawable.apply_btn);
                applyLabel8.setText("Apply Now");
                applyButton8.setBackgroundResource(R.drawable.apply_btn);
                applyLabel9.setText("Apply Now");
                applyButton9.setBackgroundResource(R.drawable.apply_btn);
                applyLabel10.setText("Apply Now");
                applyButton10.setBackgroundResource(R.drawable.apply_btn);
                applyLabel11.setText("Apply Now");
                applyButton11.setBackgroundResource(R.drawable.apply_btn);
                applyLabel12.setText("Apply Now");
                applyButton12.setBackgroundResource(R.drawable.apply_btn);
                applyLabel13.setText("Apply Now");
                applyButton13.setBackgroundResource(R.drawable.apply_btn);
                applyLabel14.setText("Apply Now");
                applyButton14.setBackgroundResource(R.drawable.apply_btn);
                applyLabel15.setText("Apply Now");
                applyButton15.setBackgroundResource(R.drawable.apply_btn);
                // The last index is the marked one in this handler, so the reset pass above covers
                // indices 1 to 15.
                applyLabel16.setText("Apply");
                applyButton16.setBackgroundResource(R.drawable.apply_btn_click);

                // Navigation and the ad request are the last steps. Any statement added after them
                // runs while the switch to Rutul_First is already under way.
                Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(Rutul_Theme.this);
            }

        });


    }

    /**
     * Runs the framework's default back handling first, then calls finish() on this activity. No
     * theme is written on this path, so leaving with Back keeps whatever number was last
     * committed, or no key at all if no row was tapped.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Listener for row 1. It is created once in onCreate, holds no state of its own, and reaches
     * the outer activity's editor and views through the implicit Rutul_Theme.this reference.
     */
    private class ThemeOneClickListener implements View.OnClickListener {


        /**
         * Theme 1 is also the default onCreate reads when nothing is stored. Choosing it writes an
         * explicit 1, which looks the same on screen as the unsaved default but places a real
         * "theme" key in "prefs".
         */
        public void onClick(View v) {

            prefsEditor.putInt("theme", 1);
            prefsEditor.commit();
            // Index 1 is marked first here and indices 2 to 16 are reset after it. The order of
            // these pairs has no effect, because each one touches a different view.
            applyLabel1.setText("Apply");
            applyButton1.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            // Rutul_Theme.this is needed because a plain this inside the inner class would be the
            // listener, which is not a Context and cannot build the intent.
            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // The ad request follows the navigation request, as it does in every other handler.
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }

    /**
     * Row 2 listener, with the same structure as ThemeOneClickListener but using 2 in place of 1.
     */
    private class ThemeTwoClickListener implements View.OnClickListener {


        public void onClick(View v) {


            // Stores 2. On a later visit, the test for 2 in onCreate marks applyButton2 from this
            // value.
            prefsEditor.putInt("theme", 2);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            // The marked pair for 2. Index 1 above is reset, and so are indices 3 to 16 below.
            applyLabel2.setText("Apply");
            applyButton2.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }

    /**
     * Row 3 listener. It writes 3 and marks index 3, otherwise matching the other handlers.
     */
    private class ThemeThreeClickListener implements View.OnClickListener {


        public void onClick(View v) {


            // Example trace: tapping row 3 sets "theme" to 3 and commits it, then button 3 shows
            // "Apply" with apply_btn_click while the others show "Apply Now" with apply_btn, then
            // Rutul_First is brought up and an ad is requested.
            prefsEditor.putInt("theme", 3);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply");
            applyButton3.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }

    /**
     * Row 4 listener. It differs from its neighbours only in the number 4 and the marked index.
     */
    private class ThemeFourClickListener implements View.OnClickListener {


        public void onClick(View v) {


            prefsEditor.putInt("theme", 4);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            // The marked pair for 4. All other indices are reset to the unmarked look.
            applyLabel4.setText("Apply");
            applyButton4.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }

    /**
     * Row 5 listener. It writes 5 through the shared editor and marks button 5.
     */
    private class ThemeFiveClickListener implements View.OnClickListener {


        public void onClick(View v) {


            // Reusing the shared editor carries nothing over from earlier clicks, because each
            // earlier handler already committed its own putInt before returning.
            prefsEditor.putInt("theme", 5);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply");
            applyButton5.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }

    /**
     * Row 6 listener, following the same commit, repaint, navigate, ad order.
     */
    private class ThemeSixClickListener implements View.OnClickListener {


        public void onClick(View v) {


            prefsEditor.putInt("theme", 6);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            // The marked pair for 6. Indices 1 to 5 above and 7 to 16 below are reset.
            applyLabel6.setText("Apply");
            applyButton6.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }

    /**
     * Row 7 listener. It writes 7 and marks index 7.
     */
    private class ThemeSevenClickListener implements View.OnClickListener {


        public void onClick(View v) {


            prefsEditor.putInt("theme", 7);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply");
            applyButton7.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            // Same explicit intent and CLEAR_TOP flag as the other handlers, so every theme choice
            // ends by opening Rutul_First.
            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }

    /**
     * Row 8 listener. It writes 8 and marks index 8.
     */
    private class ThemeEightClickListener implements View.OnClickListener {


        public void onClick(View v) {


            prefsEditor.putInt("theme", 8);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            // The marked pair for 8. Every other index gets "Apply Now" with apply_btn.
            applyLabel8.setText("Apply");
            applyButton8.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel9.setText("Apply Now");
            applyButton9.setBackgroundResource(R.drawable.apply_btn);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }


    /**
     * Row 9 listener, the last of the named classes. Rows 10 to 16 are wired with anonymous
     * classes inside onCreate instead, with the same behaviour.
     */
    private class ThemeNineClickListener implements View.OnClickListener {


        public void onClick(View v) {


            // Stores 9. On a later visit, the test for 9 in onCreate marks applyButton9.
            prefsEditor.putInt("theme", 9);
            prefsEditor.commit();
            applyLabel1.setText("Apply Now");
            applyButton1.setBackgroundResource(R.drawable.apply_btn);
            applyLabel2.setText("Apply Now");
            applyButton2.setBackgroundResource(R.drawable.apply_btn);
            applyLabel3.setText("Apply Now");
            applyButton3.setBackgroundResource(R.drawable.apply_btn);
            applyLabel4.setText("Apply Now");
            applyButton4.setBackgroundResource(R.drawable.apply_btn);
            applyLabel5.setText("Apply Now");
            applyButton5.setBackgroundResource(R.drawable.apply_btn);
            applyLabel6.setText("Apply Now");
            applyButton6.setBackgroundResource(R.drawable.apply_btn);
            applyLabel7.setText("Apply Now");
            applyButton7.setBackgroundResource(R.drawable.apply_btn);
            applyLabel8.setText("Apply Now");
            applyButton8.setBackgroundResource(R.drawable.apply_btn);
            // The marked pair for 9. Indices 1 to 8 and 10 to 16 are reset.
            applyLabel9.setText("Apply");
            applyButton9.setBackgroundResource(R.drawable.apply_btn_click);
            applyLabel10.setText("Apply Now");
            applyButton10.setBackgroundResource(R.drawable.apply_btn);
            applyLabel11.setText("Apply Now");
            applyButton11.setBackgroundResource(R.drawable.apply_btn);
            applyLabel12.setText("Apply Now");
            applyButton12.setBackgroundResource(R.drawable.apply_btn);
            applyLabel13.setText("Apply Now");
            applyButton13.setBackgroundResource(R.drawable.apply_btn);
            applyLabel14.setText("Apply Now");
            applyButton14.setBackgroundResource(R.drawable.apply_btn);
            applyLabel15.setText("Apply Now");
            applyButton15.setBackgroundResource(R.drawable.apply_btn);
            applyLabel16.setText("Apply Now");
            applyButton16.setBackgroundResource(R.drawable.apply_btn);

            // Whether this screen survives the navigation depends on CLEAR_TOP. It is finished if
            // Rutul_First is already below it in the task, and otherwise it stays on the back
            // stack with the repainted buttons.
            Intent intent = new Intent(Rutul_Theme.this, Rutul_First.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            StartAppAd.showAd(Rutul_Theme.this);
        }
    }
}
