/*
 * Home screen that loads the stored user, sends users without one to login and users without a
 * name to the profile screen, starts the registration service, and builds a navigation drawer and
 * a tabbed pager. onResume re-reads the "isLogado" and "sentTokenToServer" flags, rebuilds the
 * pager and registers two receivers that onPause unregisters, so those calls must stay paired.
 * verifyUpdates runs silently on each onStart and with dialogs from the drawer. It fetches the
 * published version in the background, compares it with the local one, and may open
 * showUpdateDialog, which the isFinished flag blocks while the activity is paused.
 */
package com.http.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.core.Fachada;
import com.facebook.login.LoginManager;
import com.jalnelin.RegistrationIntentService;
import com.http.adapter.HomePageAdapter;
import com.http.adapter.PageAdapterHome;
import com.http.entities.Constantes;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.PrincipalActivity;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;
import java.util.ArrayList;

public class TelaHome extends AppCompatActivity {

    private static final String TAG = "TelaHome";
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private Fachada fachada;
    private Usuario usuario;
    /**
     * Listens for the local "registrationComplete" broadcast and refreshes sentToken from the
     * stored "sentTokenToServer" value.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private ProgressDialog mProgressDialog;
    /**
     * True from onPause until the next onResume; showUpdateDialog reads it to skip dialogs while
     * the activity is paused.
     */
    private boolean isFinished;
    /**
     * Overwritten from the stored "sentTokenToServer" flag in onResume and whenever the
     * registration broadcast arrives.
     */
    private boolean sentToken = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_home);

        // Every persistence, connectivity, version and notification call in this class goes
        // through this one instance.
        fachada = new Fachada();

        // One progress dialog shared by verifyUpdates and showUpdateDialog.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(getString(R.string.informacao));
        mProgressDialog.setMessage(getString(R.string.por_favor_aguarde));

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);

        // If the stored user cannot be read, the stored user is reset to null and the login flag
        // to false; usuario stays null, so the check below sends the user to login.
        try {
            usuario = (Usuario) fachada.load(this, "usuario");
        } catch (ClassNotFoundException | IOException e1) {
            e1.printStackTrace();
            try {
                fachada.salva(this, null, "usuario");
                fachada.salva(this, false, "isLogado");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // finish() does not return from onCreate, so the drawer and pager below are still built
        // before the activity closes.
        if (usuario == null) {
            startActivity(new Intent(this, TelaLogin.class));
            try {
                fachada.salva(this, false, "isLogado");
            } catch (IOException e) {
                e.printStackTrace();
            }
            finish();
        } else if (usuario.getNome().isEmpty()) {
            startActivity(new Intent(this, TelaPerfil.class));
            finish();
        }

        // In a new instance nothing has set sentToken yet, so it is still false here and the
        // registration service is started.
        if (!sentToken) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            Log.d(TAG, "Iniciando RegistrationIntentService: ");
            startService(intent);
        } else {
            startActivity(new Intent(this, TelaLogin.class));
            finish();
        }

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Checando se é sucesso ou não
                try {
                    sentToken = (boolean) fachada.load(TelaHome.this, "sentTokenToServer");
                    Log.d(TAG, "Sent Token: " + sentToken);
                } catch (ClassNotFoundException | IOException e) {
                    e.printStackTrace();
                }
            }
        };

        // The order of these entries must match the switch positions in the click listener below.
        ArrayList<String> lista = new ArrayList<>();
        lista.add(getString(R.string.tela_inicial));
        lista.add(getString(R.string.perfil));
        lista.add(getString(R.string.usuarios_bloqueados));
        lista.add(getString(R.string.atualizar));
        lista.add(getString(R.string.sair));

        PageAdapterHome adapter = new PageAdapterHome(this, lista);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 replaces this screen with PrincipalActivity. Positions 1 and 2 open
                // on top of it, 3 runs a manual update check, and 4 asks for confirmation before
                // logging out.
                switch (position) {
                    case 0:
                        mDrawerLayout.closeDrawers();
                        startActivity(new Intent(TelaHome.this, PrincipalActivity.class));
                        finish();
                        break;
                    case 1:
                        mDrawerLayout.closeDrawers();
                        startActivity(new Intent(TelaHome.this, TelaPerfil.class));
                        break;
                    case 2:
                        mDrawerLayout.closeDrawers();
                        startActivity(new Intent(TelaHome.this, TelaUsuariosBloqueados.class));
                        break;
                    case 3:
                        mDrawerLayout.closeDrawers();
                        verifyUpdates(true);
                        break;
                    case 4:
                        mDrawerLayout.closeDrawers();
                        AlertDialog.Builder alert = new AlertDialog.Builder(TelaHome.this);
                        alert.setTitle(R.string.atencao);
                        alert.setMessage(R.string.deseja_sair);
                        alert.setNegativeButton(getString(android.R.string.no), null);
                        // If salva throws, the steps after it in the try are skipped: no login
                        // screen opens, the cache directory is not cleared and the activity stays
                        // open.
                        alert.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                try {
                                    LoginManager.getInstance().logOut();
                                    fachada.salva(TelaHome.this, false, "isLogado");
                                    startActivity(new Intent(TelaHome.this, TelaLogin.class));
                                    fachada.clearApplicationData(getCacheDir());
                                    finish();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        alert.show();
                        break;
                }
            }
        });

        criaViewPager();
    }

    /**
     * Makes a new HomePageAdapter on every call; updateView calls this on each resume and
     * "atualizaView" broadcast, so the pager is rebuilt each time.
     */
    private void criaViewPager() {
        HomePageAdapter homePageAdapter = new HomePageAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        if (viewPager != null) {
            viewPager.setAdapter(homePageAdapter);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.table_layout);
        // tabLayout is used directly after this, so the layout must contain table_layout.
        assert tabLayout != null;

        tabLayout.setupWithViewPager(viewPager);

        // The up button shows home_indicator, and onOptionsItemSelected uses it to open and close
        // the drawer.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.home_indicator);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Automatic check: no progress dialog, and a dialog appears only when a newer version is
        // found.
        verifyUpdates(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets update dialogs appear again once the activity is in the
        // foreground.
        isFinished = false;

        // Defaults to false, so a failed load of "isLogado" also sends the user to login.
        boolean isLogado = false;
        try {
            isLogado = (boolean) fachada.load(this, "isLogado");
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }
        if (!isLogado) {
            startActivity(new Intent(this, TelaLogin.class));
            finish();
        }

        // Catching Exception also covers a missing or wrongly typed stored value; in that case
        // false is written as the default.
        try {
            sentToken = (boolean) fachada.load(this, "sentTokenToServer");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                fachada.salva(this, false, "sentTokenToServer");
            } catch (IOException io) {
                io.printStackTrace();
            }
        }

        updateView();
        // Registrando no Broadcast Manager
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // Registered with the activity context rather than LocalBroadcastManager, so it receives
        // "atualizaView" broadcasts sent through the context.
        registerReceiver(mMessageReceiver, new IntentFilter("atualizaView"));
    }

    /**
     * Rebuilds the pager and cancels the notification with Constantes.NOTIFICATION_ID.
     */
    private void updateView() {
        criaViewPager();
        fachada.cancelaNotificacao(this, Constantes.NOTIFICATION_ID);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra's value is discarded; any "atualizaView" broadcast just triggers a
            // refresh.
            intent.getStringExtra("message");
            updateView();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Both unregistrations match the registrations in onResume.
        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(mRegistrationBroadcastReceiver);
        unregisterReceiver(mMessageReceiver);
        isFinished = true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tela_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toggles the drawer: closes it if it is open, otherwise opens it.
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                mDrawerLayout.closeDrawers();
            } else {
                mDrawerLayout.openDrawer(mDrawerList);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * showDialogNoUpdate is true only for the drawer's manual check. Without a connection the
     * message is shown even for the automatic check from onStart.
     */
    private void verifyUpdates(final boolean showDialogNoUpdate) {
        if (fachada.isInternetconnected(this)) {
            // A manual check shows the wait dialog while the store page loads.
            if (showDialogNoUpdate) {
                mProgressDialog.show();
            }
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    // On IOException the exception text becomes the result, so onPostExecute
                    // always receives a string.
                    String s;
                    try {
                        s = fachada.currentVersion(TelaHome.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                        s = e.toString();
                    }

                    return s;
                }

                @Override
                protected void onPostExecute(String s) {
                    Log.d("currentVersion", s);
                    try {
                        // Versions are compared part by part as whole numbers, so "1.10" is newer
                        // than "1.9" and a missing part counts as 0. A network IOException string
                        // fails to parse here and is only logged.
                        String[] versionNet = s.split("\\.");
                        String[] versionLocal = fachada.getLocalCurrentVersion(TelaHome.this).split("\\.");
                        int diferenca = 0;
                        // The loop stops at the first part that differs. For example, remote
                        // "1.10" and local "1.9" give 1-1=0, then 10-9=1, which is newer. Remote
                        // "2" and local "2.0.1" give 0, 0, then 0-1=-1, which is not newer.
                        for (int i = 0; diferenca == 0 && i < Math.max(versionNet.length, versionLocal.length); i++) {
                            diferenca = (i < versionNet.length ? Integer.parseInt(versionNet[i]) : 0)
                                    - (i < versionLocal.length ? Integer.parseInt(versionLocal[i]) : 0);
                        }
                        // A positive difference means the remote version is newer; an equal or
                        // older one opens a dialog only for a manual check.
                        if (diferenca > 0) {
                            Log.d("currentVersion", "Versão desatualizada: " + s);
                            showUpdateDialog(getString(R.string.pedido_de_atualizacao), true);
                        } else {
                            if (showDialogNoUpdate) {
                                showUpdateDialog(getString(R.string.no_update), false);
                            }

                            Log.d("currentVersion", "Versão Atualizada!" + s);

                        }
                    } catch (NumberFormatException e) {
                        Log.d("currentVersion", e.toString());
                    }
                    // Runs after showUpdateDialog, so the progress dialog that method shows is
                    // closed here; it is also reached after a parse failure.
                    mProgressDialog.dismiss();
                }
            }.

                    execute();
        } else {
            fachada.showMessage(this, getString(R.string.verifique_sua_conexao));
        }
    }

    /**
     * showButtons true builds the update prompt with Update and Cancel buttons; false builds a
     * plain notice with only OK.
     */
    private void showUpdateDialog(String message, boolean showButtons) {
        // isFinished is set in onPause and cleared in onResume, so no update dialog appears while
        // the activity is paused.
        if (!isFinished) {
            mProgressDialog.show();

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.informacao));

            // Back and outside taps do not close it, so the user must pick a button.
            alert.setCancelable(false);
            alert.setMessage(message);
            if (showButtons) {

                alert.setPositiveButton(getString(R.string.atualizar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store address is Constantes.getUrlLoja() followed by this app's
                        // package name, opened with ACTION_VIEW.
                        String url = Constantes.getUrlLoja() + getPackageName();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });

                // Declining the update closes this activity.
                alert.setNeutralButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            } else {
                // The empty handler only lets the button close the dialog.
                alert.setNeutralButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }

            alert.show();
        }
    }
}
