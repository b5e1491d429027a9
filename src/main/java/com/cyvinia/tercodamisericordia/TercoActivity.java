/*
 * Plays a sequence of audio clips on one MediaPlayer and marks progress with five cross images and
 * ten bead images. onCreate starts the introduction clip. Each time a clip ends, onCompletion
 * resets the player and calls start(), which picks the next clip from two counters: gloria for the
 * section and dolorosaPaixao for the step within it. The drawer menu and the next button jump
 * ahead by changing those counters or seeking near the end of the current clip, so that a
 * completion fires almost at once. A phone-state listener pauses playback while a call rings, and
 * the stop flag keeps onCompletion from starting more clips after the player is released.
 */
package com.cyvinia.tercodamisericordia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.IOException;

public class TercoActivity extends Activity implements MediaPlayer.OnCompletionListener {

    /**
     * Step within the current section: 0 means the section's opening clip comes next, and 1 to 10
     * count the repeated clip. It wraps back to 0 once it passes NUM_AVEMARIAS.
     */
    private int dolorosaPaixao = 0;
    /**
     * Section read by start(): 0 is the introduction, 1 to 5 are sections that show crosses, 6 is
     * the closing clip and 7 leaves for PrincipalActivity.
     */
    private int gloria;
    private MediaPlayer media;
    /**
     * Set by stop(); once it is true, onCompletion starts no further clip.
     */
    private boolean stop;
    /**
     * True only while playback is paused by a ringing call, so the end of a call resumes only what
     * the call paused.
     */
    private boolean pausadoPorChamada = false;

    private RelativeLayout layout;
    /**
     * Number of bead images and also of repeated clips played in each section.
     */
    public static final int NUM_AVEMARIAS = 10;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private PhoneStateListener callStateListener;

    /**
     * Descriptor of the clip now loaded in the player; start() opens a new one for each new clip,
     * and onCompletion closes the finished one.
     */
    private AssetFileDescriptor afd;
    /**
     * Opened once in onCreate, reused for every repeated clip and closed in onDestroy.
     */
    private AssetFileDescriptor afdDolorosaPaixao;

    private ImageView cross1;
    private ImageView cross2;
    private ImageView cross3;
    private ImageView cross4;
    private ImageView cross5;

    private ImageView ball1;
    private ImageView ball2;
    private ImageView ball3;
    private ImageView ball4;
    private ImageView ball5;
    private ImageView ball6;
    private ImageView ball7;
    private ImageView ball8;
    private ImageView ball9;
    private ImageView ball10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake so the marks stay visible during long playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        layout = (RelativeLayout) findViewById(R.id.layout);
        media = new MediaPlayer();
        media.setOnCompletionListener(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        String[] menu = new String[]{"Introdução", "Primeiro Glória", "Segundo Glória", "Terceiro Glória", "Quarto Glória", "Quinto Glória", "Eterno Pai", "SAIR"};
        mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, menu));

        // Positions 0 to 6 jump to that section through setMisterio, and position 7 closes the
        // activity.
        mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        mDrawerLayout.closeDrawers();
                        setMisterio(0);
                        break;
                    case 1:
                        mDrawerLayout.closeDrawers();
                        setMisterio(1);
                        break;
                    case 2:
                        mDrawerLayout.closeDrawers();
                        setMisterio(2);
                        break;
                    case 3:
                        mDrawerLayout.closeDrawers();
                        setMisterio(3);
                        break;
                    case 4:
                        mDrawerLayout.closeDrawers();
                        setMisterio(4);
                        break;
                    case 5:
                        mDrawerLayout.closeDrawers();
                        setMisterio(5);
                        break;
                    case 6:
                        mDrawerLayout.closeDrawers();
                        setMisterio(6);
                        break;
                    case 7:
                        mDrawerLayout.closeDrawers();
                        finish();
                        break;
                }
            }
        });

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
        }

        afd = getResources().openRawResourceFd(R.raw.introducao);
        afdDolorosaPaixao = getResources().openRawResourceFd(R.raw.pela_sua_dolorosa_paixao);

        try {

            media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
            media.prepare();
            media.start();
            // gloria goes from 0 to 1 here, so when the introduction completes, start() enters
            // section 1 instead of replaying the introduction.
            gloria++;
        } catch (IOException e) {
            e.printStackTrace();
        }

        layout.setBackgroundResource(R.drawable.jesus);

        cross1 = (ImageView) findViewById(R.id.imageCrossDolor1);
        cross2 = (ImageView) findViewById(R.id.imageCrossDolor2);
        cross3 = (ImageView) findViewById(R.id.imageCrossDolor3);
        cross4 = (ImageView) findViewById(R.id.imageCrossDolor4);
        cross5 = (ImageView) findViewById(R.id.imageCrossDolor5);

        ball1 = (ImageView) findViewById(R.id.imageBallDolor1);
        ball2 = (ImageView) findViewById(R.id.imageBallDolor2);
        ball3 = (ImageView) findViewById(R.id.imageBallDolor3);
        ball4 = (ImageView) findViewById(R.id.imageBallDolor4);
        ball5 = (ImageView) findViewById(R.id.imageBallDolor5);
        ball6 = (ImageView) findViewById(R.id.imageBallDolor6);
        ball7 = (ImageView) findViewById(R.id.imageBallDolor7);
        ball8 = (ImageView) findViewById(R.id.imageBallDolor8);
        ball9 = (ImageView) findViewById(R.id.imageBallDolor9);
        ball10 = (ImageView) findViewById(R.id.imageBallDolor10);

        TelephonyManager telephonyManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Pauses on ringing and resumes on idle, but only when the pause came from the ringing
        // branch. A pause the user made stays in place after the call.
        callStateListener = new PhoneStateListener() {
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING && media != null) {
                    if (media.isPlaying()) {
                        media.pause();
                        pausadoPorChamada = true;
                    }
                }
                if (state == TelephonyManager.CALL_STATE_IDLE && media != null) {
                    if (!media.isPlaying() && pausadoPorChamada) {
                        media.start();
                        pausadoPorChamada = false;
                    }
                }
            }
        };
        // The listener is removed again in onDestroy.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Jumps to a section. Setting dolorosaPaixao to 0 restarts that section at its opening clip.
     * Seeking 100 ms before the end makes the current clip complete almost at once, so
     * onCompletion calls start() with the new counters. Example: item 3 sets gloria to 3, clears
     * all marks, and the next clip is the opening clip with crosses 1 to 3 shown.
     */
    private void setMisterio(int misterio) {
        gloria = misterio;
        dolorosaPaixao = 0;
        media.seekTo(media.getDuration() - 100);
        clearBalls();
        clearGlorias();
    }

    private void clearGlorias() {
        ImageView[] cross = {cross1, cross2, cross3, cross4, cross5};
        for (ImageView cros : cross) {
            cros.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Plays the repeated clip from the shared descriptor, lights beads 1 to dolorosaPaixao, then
     * counts the step. Trace: after an opening clip dolorosaPaixao is 1. On the tenth call, beads
     * 1 to 10 light and the counter becomes 11, which is above NUM_AVEMARIAS, so it wraps to 0 and
     * gloria advances. The next completion then plays the next section's opening clip.
     */
    private void rodaAvemaria() throws IOException {
        media.setDataSource(this.afdDolorosaPaixao.getFileDescriptor(), this.afdDolorosaPaixao.getStartOffset(), this.afdDolorosaPaixao.getLength());
        media.prepare();
        media.start();
        marcaAvemarias();
        dolorosaPaixao++;
        if (dolorosaPaixao > NUM_AVEMARIAS) {
            dolorosaPaixao = 0;
            gloria++;
        }
    }

    /**
     * Both branches light beads 1 to dolorosaPaixao. rodaAvemaria calls this before incrementing,
     * so the value stays in 1 to 10 and the index stays within the ten images.
     */
    private void marcaAvemarias() {
        ImageView[] ball = {ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8, ball9, ball10};
        if (dolorosaPaixao == 1) {
            ball[0].setVisibility(View.VISIBLE);
        } else {
            for (int i = 1; i <= dolorosaPaixao; i++) {
                ball[i - 1].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides all ten beads, so each section's count starts from an empty row.
     */
    private void clearBalls() {
        ImageView[] ball = {ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8, ball9, ball10};
        for (int i = 0; i < NUM_AVEMARIAS; i++) {
            ball[i].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lights crosses 1 to gloria. start() calls this only in sections 1 to 5, so the index stays
     * within the five crosses.
     */
    private void marcaGloria() {
        ImageView[] cross = {cross1, cross2, cross3, cross4, cross5};
        if (gloria == 1) {
            cross[0].setVisibility(View.VISIBLE);
        } else {
            for (int i = 1; i <= gloria; i++) {
                cross[i - 1].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from onCompletion after the player is reset. It loads and starts the next clip for
     * the current gloria and dolorosaPaixao, then advances the counters so the following
     * completion picks the next step.
     */
    private void start() throws IOException {
        switch (gloria) {
            // The introduction, reached through the drawer's first item; gloria then moves to 1 as
            // it does in onCreate.
            case 0:
                layout.setBackgroundResource(R.drawable.jesus);
                afd = getResources().openRawResourceFd(R.raw.introducao);
                media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
                media.prepare();
                media.start();
                gloria++;
                break;

            case 1:
                // A value of 0 means the section has just begun: play the opening clip, show the
                // section's crosses and set the counter to 1 so later completions go to
                // rodaAvemaria.
                if (dolorosaPaixao == 0) {
                    layout.setBackgroundResource(R.drawable.jesus);
                    clearBalls();
                    afd = getResources().openRawResourceFd(R.raw.eterno_pai);
                    media.reset();
                    media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
                    media.prepare();
                    media.start();
                    marcaGloria();
                    dolorosaPaixao = 1;
                } else {
                    rodaAvemaria();
                }
                break;
            case 2:
                if (dolorosaPaixao == 0) {
                    layout.setBackgroundResource(R.drawable.jesus);
                    clearBalls();
                    afd = getResources().openRawResourceFd(R.raw.eterno_pai);
                    media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
                    media.prepare();
                    media.start();
                    marcaGloria();
                    dolorosaPaixao = 1;
                } else {
                    rodaAvemaria();
                }
                break;

            case 3:
                if (dolorosaPaixao == 0) {
                    layout.setBackgroundResource(R.drawable.jesus);
                    clearBalls();
                    afd = getResources().openRawResourceFd(R.raw.eterno_pai);
                    media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
                    media.prepare();
                    media.start();
                    marcaGloria();
                    dolorosaPaixao = 1;
                } else {
                    rodaAvemaria();
                }
                break;

            case 4:
                if (dolorosaPaixao == 0) {
                    layout.setBackgroundResource(R.drawable.jesus);
                    clearBalls();
                    afd = getResources().openRawResourceFd(R.raw.eterno_pai);
                    media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
                    media.prepare();
                    media.start();
                    marcaGloria();
                    dolorosaPaixao = 1;
                } else {
                    rodaAvemaria();
                }
                break;

            case 5:
                if (dolorosaPaixao == 0) {
                    layout.setBackgroundResource(R.drawable.jesus);
                    clearBalls();
                    afd = getResources().openRawResourceFd(R.raw.eterno_pai);
                    media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
                    media.prepare();
                    media.start();
                    marcaGloria();
                    dolorosaPaixao = 1;
                } else {
                    rodaAvemaria();
                }
                break;
            // gloria is set to 7 before playback, so the completion of this closing clip leads to
            // case 7, and the next button no longer skips.
            case 6:
                gloria = 7;
                layout.setBackgroundResource(R.drawable.t56);
                clearBalls();
                clearGlorias();
                afd = getResources().openRawResourceFd(R.raw.deus_santo);
                media.setDataSource(this.afd.getFileDescriptor(), this.afd.getStartOffset(), this.afd.getLength());
                media.prepare();
                media.start();
                break;
            // The sequence is over: hand over to PrincipalActivity and close this screen.
            case 7:
                Intent intent = new Intent(this, PrincipalActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void playPause() {
        // The user's choice replaces a pause made by a call, so the call's end changes nothing.
        pausadoPorChamada = false;
        if (media.isPlaying()) {
            media.pause();
        } else {
            media.start();
        }
    }

    /**
     * Skips the rest of the current clip. Seeking 300 ms before its end lets the clip complete,
     * and onCompletion then moves to the next step.
     */
    private void avanca() {
        media.seekTo(media.getDuration() - 300);
    }

    /**
     * Releases the player and sets media to null, which the call listener and onCompletion both
     * check. It then stops call-state updates and closes both clip descriptors.
     */
    @Override
    protected void onDestroy() {
        if (media != null) {
            media.release();
            media = null;
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        try {
            afd.close();
            afdDolorosaPaixao.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Drives the whole sequence: each finished clip leads to the next one through start(), unless
     * stop() has run or the player has been released.
     */
    public void onCompletion(MediaPlayer mp) {
        if (!stop && media != null) {
            // A completed player must be reset before start() can give it a new data source; afd is
            // no longer in use then, so it is closed before start() opens the next clip.
            media.reset();
            try {
                afd.close();
                start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Halts and releases the player. Setting the stop flag tells onCompletion to start nothing
     * more.
     */
    private void stop() {
        media.stop();
        media.release();
        stop = true;
    }

    /**
     * Back stops playback before the activity finishes, and the key still goes on to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            stop();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Home opens or closes the drawer and reports the item as handled. Next skips the current clip
     * only while gloria is below 7, so the closing clip can't be skipped. Pause toggles playback
     * through playPause.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean keepOn = false;
        if (id == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                mDrawerLayout.closeDrawers();
                keepOn = true;
            } else {
                mDrawerLayout.openDrawer(mDrawerList);
                keepOn = true;
            }
        }
        if (id == R.id.next) {
            if (gloria < 7)
                avanca();
        }

        if (id == R.id.pause) {
            playPause();
        }

        return keepOn || super.onOptionsItemSelected(item);
    }
}
