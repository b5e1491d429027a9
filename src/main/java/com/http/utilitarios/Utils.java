/*
 * Static helpers shared by the screens. They cover stream reading, connectivity and notification
 * calls, date reformatting, message dialogs, and choosing ad unit ids by the debug flag. They also
 * check Play Services, fetch the store's published version and the installed version, and wipe the
 * app's data folder. The class holds no mutable state.
 */
package com.http.utilitarios;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cyvinia.tercodamisericordia.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.http.entities.Constantes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Utils {

	private static final String TAG = "Utils";
	/**
	 * Captures the first token after the softwareVersion attribute, trimming the whitespace around
	 * it. For example, ">  1.2.3 <" yields 1.2.3.
	 */
	private static final Pattern VERSAO_LOJA = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)\\s*<");

	private Utils() {
	}

	/**
	 * Reads to the end in 4096-byte chunks, closes the stream and decodes the bytes as UTF-8. On a
	 * read error it logs and returns whatever was read so far.
	 */
	public static String readStream(InputStream inputStream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int lidos;
			while ((lidos = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, lidos);
			}
			inputStream.close();
		} catch (IOException e) {
			Log.d(TAG, e.toString());
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public static boolean isInternetconnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected. No active network
		// counts as offline.
		return info != null && info.isConnected();
	}

	public static void cancelaNotificacao(Context context, int idNotificacao) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(idNotificacao);
	}

	public static void playNotificationSound(Context context) {
		Ringtone toque = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (toque != null) {
			toque.play();
		}
	}

	// Datas do servidor (yyyy-MM-dd HH:mm:ss) como as telas mostram (dd/MM/yyyy HH:mm)
	public static String formatDate(String data) {
		try {
			// Drops the seconds and reorders day, month and year. Locale.US fixes the digits and
			// patterns whatever the device locale is. Text that does not parse is returned
			// unchanged.
			return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
					.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(data));
		} catch (ParseException e) {
			return data;
		}
	}

	public static String trim(String txt) {
		// Throws NullPointerException on null, so callers pass text taken from a field.
		return txt.trim();
	}

	public static void showMessageDialog(Context context, String message) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setNeutralButton(android.R.string.ok, null)
				.show();
	}

	public static String getAdsBanner() {
		// Constantes.DEBUG selects the shared test unit id. The four getters differ only in which
		// production id they return.
		return Constantes.DEBUG ? Constantes.MY_AD_UNIT_ID_TEST : Constantes.MY_AD_UNIT_ID;
	}

	public static String getAdsBannerTelaMensagem() {
		return Constantes.DEBUG ? Constantes.MY_AD_UNIT_ID_TEST : Constantes.MY_AD_UNIT_ID_TELA_MSG;
	}

	public static String getAdsInterticical() {
		return Constantes.DEBUG ? Constantes.MY_INTERSTICIAL_AD_UNIT_ID_TEST : Constantes.MY_INTERSTICIAL_AD_UNIT_ID;
	}

	public static String getAdsInterticicalTerco() {
		return Constantes.DEBUG ? Constantes.MY_INTERSTICIAL_AD_UNIT_ID_TEST : Constantes.MY_INTERSTICIAL_TELA_TERCO_AD_UNIT_ID;
	}

	public static boolean checkPlayServices(Activity act) {
		GoogleApiAvailability api = GoogleApiAvailability.getInstance();
		int resultado = api.isGooglePlayServicesAvailable(act);
		// Returns false whenever Play Services are not ready. A resolvable problem also shows the
		// library's dialog with PLAY_SERVICES_RESOLUTION_REQUEST as its request code; any other
		// problem shows nothing.
		if (resultado != ConnectionResult.SUCCESS) {
			if (api.isUserResolvableError(resultado)) {
				api.getErrorDialog(act, resultado, Constantes.PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}
			return false;
		}
		return true;
	}

	// A versão que a loja publica na página do pacote
	public static String currentVersion(Context context) throws IOException {
		// Appends the package name to the store URL. A page without the version pattern throws
		// IOException, as network failures do.
		URL url = new URL(Constantes.getUrlLoja() + context.getPackageName());
		Matcher matcher = VERSAO_LOJA.matcher(readStream(url.openStream()));
		if (!matcher.find()) {
			throw new IOException("Versão não encontrada na página da loja");
		}
		return matcher.group(1);
	}

	public static String getLocalCurrentVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty string instead of an exception.
			return "";
		}
	}

	// Apaga os dados do app: as pastas ao lado da pasta de cache, menos as bibliotecas
	public static void clearApplicationData(File cacheDir) {
		// Works on the parent of the cache directory, which is the app's data folder. Every child
		// except "lib" is deleted recursively, and that includes the cache folder itself.
		File appDir = cacheDir.getParentFile();
		String[] filhos = appDir.list();
		if (filhos != null) {
			for (String filho : filhos) {
				if (!filho.equals("lib")) {
					apaga(new File(appDir, filho));
				}
			}
		}
	}

	/**
	 * Depth-first: children go before their directory, because File.delete fails on a non-empty
	 * directory. The delete results are not checked.
	 */
	private static void apaga(File arquivo) {
		File[] filhos = arquivo.listFiles();
		if (filhos != null) {
			for (File filho : filhos) {
				apaga(filho);
			}
		}
		arquivo.delete();
	}

	public static int getNotificationIcon() {
		return R.drawable.ic_notificacao;
	}
}
