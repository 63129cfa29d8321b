/*
 * Robolectric tests of ImageCaptureUtils. Camera intents must point, through the app's
 * FileProvider, at files that exist. resize and rotateImageIfRequired are checked on real JPEG
 * files made in the app's cache directory.
 */
package com.renvovik.rofl

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.ImageCaptureUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Robolectric's default (legacy) graphics decode real JPEG sizes; matrix transforms keep only sizes. */
@RunWith(RobolectricTestRunner::class)
class ImageCaptureTest {
    /**
     * Writes a blank bitmap as JPEG at quality 90 into a temporary file. Any orientation given is
     * stored in the EXIF tag, and saveAttributes rewrites the file with it.
     */
    private fun jpeg(width: Int, height: Int, orientation: Int? = null): File {
        val file = File.createTempFile("src", ".jpg", Application.getInstance().cacheDir)
        file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        if (orientation != null) ExifInterface(file.path).run {
            setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString()); saveAttributes()
        }
        return file
    }

    private fun size(file: File) = BitmapFactory.decodeFile(file.path).let { it.width to it.height }

    /** The name the app's FileProvider gives for a URI, i.e. the file it maps the URI back to. */
    private fun nameOf(context: Context, uri: Uri) =
        context.contentResolver.query(uri, null, null, null, null)!!.use { it.moveToFirst(); it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) }

    @Test
    fun cameraIntentsCarryProviderUrisOfFilesThatExist() {
        val main = launch()
        val picture = ImageCaptureUtils.sendTakePictureIntent(main, 7)!!
        val started = shadowOf(main).nextStartedActivityForResult
        // The picture intent must be started for a result with request code 7.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to 7, started.intent.action to started.requestCode)
        val uri = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content" to "com.renvovik.rofl.FileProvider", uri.scheme to uri.authority)
        assertTrue(picture.exists())
        // The provider must map the URI back to the returned file, so the camera's output lands in
        // that file.
        assertEquals(picture.name, nameOf(main, uri))

        // An activity is registered for ACTION_VIDEO_CAPTURE before the video intent is asked for.
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val video = ImageCaptureUtils.sendTakeVideoIntent(main)!!
        val videoUri = shadowOf(main).nextStartedActivityForResult.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.renvovik.rofl.FileProvider", videoUri.authority)
        assertTrue(video.exists())
        assertEquals(video.name, nameOf(main, videoUri))
    }

    @Test
    fun resizeFitsTheBoxKeepingTheRatio() {
        val landscape = ImageCaptureUtils.resize(jpeg(1200, 800))
        assertEquals(Application.getInstance().cacheDir, landscape.parentFile)
        // Both sides shrink by the same factor, four here: 1200×800 becomes 300×200 and 800×1200
        // becomes 200×300. The output lands in the cache directory.
        assertEquals(300 to 200, size(landscape))
        assertEquals(200 to 300, size(ImageCaptureUtils.resize(jpeg(800, 1200))))
    }

    @Test
    fun rotateImageIfRequiredFollowsTheExifOrientation() {
        fun rotated(orientation: Int?) = ImageCaptureUtils.rotateImageIfRequired(jpeg(400, 200, orientation)).let { it.width to it.height }
        // Each 400×200 source comes back at half its size. Orientations 90 and 270 swap the sides
        // to 100×200, while no orientation and 180 keep 200×100.
        assertEquals(200 to 100, rotated(null))
        assertEquals(100 to 200, rotated(ExifInterface.ORIENTATION_ROTATE_90))
        assertEquals(100 to 200, rotated(ExifInterface.ORIENTATION_ROTATE_270))
        assertEquals(200 to 100, rotated(ExifInterface.ORIENTATION_ROTATE_180))
    }
}
