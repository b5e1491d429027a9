/*
 * Handles the profile photo. It builds an intent to pick an image, scales the image so its longer
 * side is 120 dp, and adds a white frame. It saves or loads the photo as a PNG in external
 * storage, under a name taken from the Facebook id or, failing that, the e-mail.
 */
package com.http.utilitarios;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.http.entities.Constantes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Foto do perfil: escolha, tamanho, borda e o arquivo PNG guardado no armazenamento externo.
 */
public class ImagensUtility {

	private static final String TAG = "ImagensUtility";
	// Lado maior da foto do perfil, em dp
	private static final int TAMANHO_PERFIL = 120;

	public Intent getPickImageIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		return intent;
	}

	public Bitmap redimensionaImagemPerfil(Activity ctx, Bitmap bmp) {
		// For example, with density 2.0 the target side is 240 px, so a 1000×500 image scales by
		// 0.24 to 240×120. Smaller images are enlarged the same way. Math.max keeps each side at
		// least 1 px for very thin images.
		float lado = TAMANHO_PERFIL * ctx.getResources().getDisplayMetrics().density;
		float escala = lado / Math.max(bmp.getWidth(), bmp.getHeight());
		return Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * escala)),
				Math.max(1, Math.round(bmp.getHeight() * escala)), true);
	}

	public Bitmap adicionaBordaBranca(Bitmap bmp, int borderSize) {
		// The result is borderSize pixels larger on each side. The white fill stays visible only
		// around the original, which is drawn at the offset (borderSize, borderSize).
		Bitmap comBorda = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2,
				bmp.getHeight() + borderSize * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(comBorda);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(bmp, borderSize, borderSize, null);
		return comBorda;
	}

	public File saveImage(Bitmap finalBitmap, String email, String idFacebook) {
		File arquivo = getArquivo(email, idFacebook);
		// Creates the directory chain when it is missing. A write failure is logged and returns
		// null instead of throwing.
		arquivo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(arquivo)) {
			finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return arquivo;
		} catch (IOException e) {
			Log.d(TAG, e.toString());
			return null;
		}
	}

	public Bitmap loadFromSdCard(String email, String idFacebook) {
		File arquivo = getArquivo(email, idFacebook);
		// Returns null when no photo was saved under that key, so callers keep their default
		// image.
		return arquivo.exists() ? BitmapFactory.decodeFile(arquivo.getAbsolutePath()) : null;
	}

	// A foto é nomeada pelo id do Facebook quando houver, senão pelo e-mail
	private File getArquivo(String email, String idFacebook) {
		String nome = (idFacebook != null && !idFacebook.isEmpty()) ? idFacebook : email;
		return new File(Environment.getExternalStorageDirectory() + Constantes.DIRETORIO_IMAGES, nome + ".png");
	}
}
