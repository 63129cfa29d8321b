/*
 * Creates timestamped files for photos and videos, launches camera and gallery intents, and
 * post-processes the images and video frames that come back. The capture methods create a file in
 * the app-specific Pictures or Movies directory and wrap it in a FileProvider content URI passed
 * as EXTRA_OUTPUT. They then launch the camera and return the file, so the caller can read it when
 * onActivityResult arrives with the matching request code. The gallery pickers only launch the
 * intent; the content URI they return can be copied into the cache directory by
 * getFileFromContentUri or getFileFromContentUriVideo. The bitmap helpers read the orientation
 * from EXIF or MediaStore, then rotate, fit and re-encode images.
 */
package com.renvovik.rofl.common

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageCaptureUtils {
    /**
     * Request codes that callers match in onActivityResult. Both startGallerySelection overloads
     * pass REQUEST_IMAGE_CAPTURE, so a gallery pick and a camera launch made with that code cannot
     * be told apart by code alone.
     */
    const val REQUEST_TAKE_VIDEO: Int = 0
    const val REQUEST_GALLERY_VIDEO: Int = 1
    const val REQUEST_IMAGE_CAPTURE: Int = 3
    const val TAKE_PICTURE_REQUEST_CODE: Int = 6
    const val REQUEST_VIDEO_TRIM: Int = 9
    const val POSITION = "position"
    /**
     * Builds the prefix "IMG_" + yyyyMMdd_HHmmss + "_", and File.createTempFile appends a random
     * number and ".jpg", so two calls in the same second still get distinct files. If the storage
     * directory is null, createTempFile falls back to the default temporary-file directory.
     */
    @Throws(IOException::class)
    fun createImageFile(activity: Activity): File {

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val imageFileName = "IMG_" + timeStamp + "_"
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            getImageStorageDirectory(activity)
        )
        // Each call overwrites the shared field, so it always refers to the most recently created
        // image file.
        pictureFilePath = image
        return pictureFilePath
    }

    val EXTENSION_WHITELIST = arrayOf("JPG")

    /**
     * Reading this before createImageFile has run at least once throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pictureFilePath: File

    /**
     * Same naming scheme as createImageFile, with a "VIDEO_" prefix and an ".mp4" suffix in the
     * app-specific Movies directory. createTempFile's random part keeps names unique.
     */
    @Throws(IOException::class)
    fun createVideoFile(context: Context): File {

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val videoFileName = "VIDEO_" + timeStamp + "_"
        val videoStorageDir: File? =
            context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        return File.createTempFile(videoFileName, ".mp4", videoStorageDir)
    }

    /**
     * App-specific external Pictures directory, which needs no storage permission. It can be null
     * when external storage is unavailable.
     */
    private fun getImageStorageDirectory(activity: Activity): File? {
        return activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }

    /**
     * The result arrives in the activity's onActivityResult with REQUEST_IMAGE_CAPTURE. It is
     * started through ActivityCompat with no options bundle.
     */
    fun startGallerySelection(activity: Activity) {

        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // Intent.setType clears the data URI given to the constructor, so the picker is resolved
        // by ACTION_PICK and the MIME type alone.
        intent.type = "image/*"


        ActivityCompat.startActivityForResult(activity, intent, REQUEST_IMAGE_CAPTURE, null)

    }
    /**
     * Fragment variant: the result is delivered to the fragment's own onActivityResult, not only
     * to its host activity.
     */
    fun startGallerySelection(fragment: Fragment) {

        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        intent.type = "image/*"


        fragment.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)

    }
    fun startGallerySelectionForVideo(fragment: Fragment) {

        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        intent.type = "video/*"


        fragment.startActivityForResult(intent, REQUEST_GALLERY_VIDEO)

    }


    fun startGallerySelectionForVideo(activity: Activity) {

        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        intent.type = "video/*"


        activity.startActivityForResult(intent, REQUEST_GALLERY_VIDEO)

    }


    /**
     * Returns null if no app can handle ACTION_VIDEO_CAPTURE or the file cannot be created.
     * Otherwise it launches the camera and returns the empty file that the camera app will fill.
     * The caller must keep that reference, because the REQUEST_TAKE_VIDEO result does not carry
     * it.
     */
    fun sendTakeVideoIntent(activity: Activity): File? {
        var videoFile: File? = null
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        takeVideoIntent.putExtra(
            MediaStore.EXTRA_DURATION_LIMIT,
            30
        )    // Set the maximum time limit to 30 seconds.

        // Ensure that there's a camera activity to handle the intent
        takeVideoIntent.resolveActivity(activity.packageManager)?.also {
            // Create the File where the video should go
            videoFile = try {
                createVideoFile(activity)
            } catch (ex: IOException) {
                null
            }
            // Continue only if the File was successfully created
            videoFile?.also {
                // The authority string must match the provider declared in the manifest.
                // getUriForFile throws IllegalArgumentException for a file outside that provider's
                // configured paths.
                val videoURI = FileProvider.getUriForFile(
                    activity,
                    "com.renvovik.rofl.FileProvider",
                    it
                )
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI)
                activity.startActivityForResult(takeVideoIntent, REQUEST_TAKE_VIDEO)

                // Returning here, inside the lambda, exits sendTakeVideoIntent itself, so the null
                // return below is reached only on failure.
                return videoFile!!
            }
        }
        return null
    }

    /**
     * Fragment overload: an IOException from file creation is swallowed and yields null. It does
     * not query resolveActivity before launching, unlike the activity overload.
     */
    fun sendTakeVideoIntent(fragment: Fragment): File? {
        var videoFile: File? = null
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        takeVideoIntent.putExtra(
            MediaStore.EXTRA_DURATION_LIMIT,
            30
        )    // Set the maximum time limit to 30 seconds.

        // Create the File where the video should go
        try {

            videoFile = createVideoFile(fragment.requireActivity())

        } catch (ex: IOException) {
        }
        // Continue only if the File was successfully created
        videoFile?.also {
            val videoURI: Uri = FileProvider.getUriForFile(
                fragment.requireActivity(),
                "com.renvovik.rofl.FileProvider",
                it
            )
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI)
            fragment.startActivityForResult(takeVideoIntent, REQUEST_TAKE_VIDEO)

            return it
        }
        return null
    }

    /**
     * The activity supplies the storage directory and the FileProvider context, and the fragment
     * receives the result under the caller's request code. The saved_images subdirectory is
     * created, but the photo file itself is created directly in the Pictures directory by
     * createImageFile.
     */
    fun sendTakePictureIntent(fragment: Fragment, activity: Activity, request: Int): File? {

        lateinit var pic: File

        val root: File? = getImageStorageDirectory(activity)

        File("$root/saved_images").mkdirs()
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_FINISH_ON_COMPLETION asks the camera app to close after a single shot rather than
        // stay open for more.
        takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true)

        try {
            pic = createImageFile(activity)
        } catch (ex: IOException) {
            // A failed file creation is reported to the user and returns null without launching
            // the camera.
            Toast.makeText(activity, "Error Occurred", Toast.LENGTH_LONG).show()
            return null
        }

        takePictureIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                activity,
                "com.renvovik.rofl.FileProvider",
                pic
            )
        )



        fragment.startActivityForResult(takePictureIntent, request)

        return pic
    }

    /**
     * Grabs an early frame from the video and writes it as a JPEG to cacheDir/temp.jpg. It returns
     * null when no frame could be extracted or the write fails.
     */
    @Throws(IOException::class)
    fun createThumbFromVideo(videoFile: File, activity: Activity): File? {

        val videoURI = Uri.fromFile(videoFile)

        return retriveVideoFrameFromVideo(
            videoURI,
            activity
        )?.let { createTempFile(activity, it) }
    }

    /**
     * Always writes to the same fixed name, so each thumbnail replaces the previous one. The
     * bitmap is compressed at quality 100 into memory before being written, and an IOException
     * yields null.
     */
    fun createTempFile(activity: Activity, bitmap: Bitmap): File? {
        val file: File = File(activity.cacheDir, "temp.jpg")
        if (file.exists()) file.delete()
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val byteArray = bytes.toByteArray()
        try {
            val fos = FileOutputStream(file)
            fos.use {
                fos.write(byteArray)
                fos.flush()
            }
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Any exception from setDataSource or getFrameAtTime is printed and null is returned. The
     * finally block releases the retriever on both paths so its native resources are freed.
     */
    @Throws(IOException::class)
    fun retriveVideoFrameFromVideo(videoPath: Uri?, activity: Activity): Bitmap? {
        var bitmap: Bitmap? = null
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()

            mediaMetadataRetriever.setDataSource(activity, videoPath)
            // Grab the frame closest to 1 microsecond into the video.
            bitmap = mediaMetadataRetriever.getFrameAtTime(
                1,
                MediaMetadataRetriever.OPTION_CLOSEST
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release()
            }
        }
        return bitmap
    }

    /**
     * Activity counterpart of the fragment overload above. The result goes to the activity's
     * onActivityResult under the given request code.
     */
    fun sendTakePictureIntent(activity: Activity, request: Int): File? {

        lateinit var pic: File

        val root: File? = getImageStorageDirectory(activity)

        File("$root/saved_images").mkdirs()
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true)



        try {
            pic = createImageFile(activity)
        } catch (ex: IOException) {
            Toast.makeText(activity, "Error Occurred", Toast.LENGTH_LONG).show()
            return null
        }

        takePictureIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                activity,
                "com.renvovik.rofl.FileProvider",
                pic
            )
        )



        ActivityCompat.startActivityForResult(activity, takePictureIntent, request, null)

        return pic
    }

    /**
     * Copies the content behind the URI into cacheDir as "IMG_<timestamp>_temp.mp4". There is no
     * random suffix, so two calls in the same second target the same name and the second
     * overwrites the first. It returns null when the resolver gives no stream; read and write
     * errors propagate.
     */
    @Throws(IOException::class)
    fun getFileFromContentUriVideo(context: Context, uri: Uri): File? {
        // Preparing Temp file name
        val fileExtension = "temp"
        val fileName = "IMG_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date()) + "_" + fileExtension + ".mp4"

        // Temp file in the cache directory
        val tempFile = File(context.cacheDir, fileName)

        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
        if (inputStream == null) {
            return null
        }

        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                val buffer = ByteArray(1024)
                var read: Int

                // read returns -1 at the end of the stream, which ends the loop. Each chunk is at
                // most 1024 bytes and only the bytes actually read are written.
                while (input.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
            }
        }
        return tempFile
    }

    /**
     * Image counterpart of getFileFromContentUriVideo, producing "IMG_<timestamp>_temp.jpg" in
     * cacheDir, with the same same-second overwrite rule.
     */
    @Throws(IOException::class)
    fun getFileFromContentUri(context: Context, uri: Uri): File? {
        // Preparing Temp file name
        val fileExtension = "temp"
        val fileName = "IMG_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date()) + "_" + fileExtension

        // Temp file in the cache directory
        val tempFile = File(context.cacheDir, fileName + ".jpg")

        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
        if (inputStream == null) {
            return null
        }

        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                val buffer = ByteArray(1024)
                var read: Int

                while (input.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
            }
        }
        return tempFile
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds its
     * URI from the _ID. If there is no such row and the file exists, it inserts a new row and
     * returns the inserted URI. If the file does not exist, it returns null.
     */
    private fun getImageContentUri(context: Context, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val id =
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()

            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id)
        } else {
            return if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }

    /**
     * Shrinks each side to 20 percent, truncated: 4000x3000 becomes 800x600. It then encodes the
     * result as a quality-100 JPEG.
     */
    private fun convertBitmapToByteArray(rotatedImageBitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()

        var resized: Bitmap = Bitmap.createScaledBitmap(
            rotatedImageBitmap, (rotatedImageBitmap.width * 0.2).toInt(),
            (rotatedImageBitmap.height * 0.2).toInt(), true
        )

        resized.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Streams src into dst in 1 KB chunks, overwriting dst. Both streams are closed by use even
     * when a read or write fails.
     */
    @Throws(IOException::class)
    fun copy(src: File, dst: File) {
        FileInputStream(src).use { input ->
            FileOutputStream(dst).use { output ->
                val buffer = ByteArray(1024)
                var read: Int

                while (input.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
            }
        }
    }

    /**
     * setRectToRect with CENTER chooses one scale, min(reqWidth/width, reqHeight/height), so the
     * aspect ratio is kept. createBitmap recomputes the output bounds from the matrix. Example:
     * 4000x3000 into 200x200 gives min(0.05, 0.0667) = 0.05, so the result is 200x150. Note that
     * the height parameter comes before the width parameter.
     */
    fun scaleBitmapAndKeepRation(
        targetBmp: Bitmap,
        reqHeightInPixels: Int,
        reqWidthInPixels: Int
    ): Bitmap {
        val matrix = Matrix()
        matrix.setRectToRect(
            RectF(
                0f,
                0f,
                targetBmp.width.toFloat(),
                targetBmp.height.toFloat()
            ), RectF(
                0f,
                0f,
                reqWidthInPixels.toFloat(),
                reqHeightInPixels.toFloat()
            ), Matrix.ScaleToFit.CENTER
        )
        return Bitmap.createBitmap(
            targetBmp,
            0,
            0,
            targetBmp.width,
            targetBmp.height,
            matrix,
            true
        )
    }

    /**
     * Reads the EXIF orientation, rotates only for 90, 180 and 270, and fits the result into
     * 200x200. Any other orientation value, including mirrored ones, falls to the unrotated
     * branch. BitmapFactory.decodeFile returns null for an undecodable file, which fails when
     * passed to the non-null Bitmap parameter.
     */
    @Throws(IOException::class)
    fun rotateImageIfRequired(file: File): Bitmap {
        val ei: ExifInterface = ExifInterface(file.path)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )


        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> scaleBitmapAndKeepRation(
                rotateImage(
                    BitmapFactory.decodeFile(file.path),
                    90
                ), 200, 200
            )
            ExifInterface.ORIENTATION_ROTATE_180 -> scaleBitmapAndKeepRation(
                rotateImage(
                    BitmapFactory.decodeFile(file.path), 180
                ), 200, 200
            )
            ExifInterface.ORIENTATION_ROTATE_270 -> scaleBitmapAndKeepRation(
                rotateImage(
                    BitmapFactory.decodeFile(file.path),
                    270
                ), 200, 200
            )
            else -> scaleBitmapAndKeepRation(BitmapFactory.decodeFile(file.path), 200, 200)
        }
    }

    @Throws(IOException::class)
    fun rotateImageIfRequired(img: Bitmap, context: Context, selectedImage: Uri): Bitmap {
        // For content URIs, MediaStore's ORIENTATION column already holds degrees, so its value
        // goes straight to rotateImage. The !! throws if the resolver returns no cursor, and an
        // empty cursor returns the bitmap unchanged.
        if (selectedImage.scheme == "content") {
            val projection = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION);
            val c = context.contentResolver.query(
                selectedImage,
                projection,
                null,
                null,
                null
            );

            return if (c!!.moveToFirst()) {
                val rotation = c.getInt(0);
                c.close()
                rotateImage(img, rotation);
            } else {
                c.close()
                img;
            }
        } else {
            var imgRet: Bitmap = img



            // Other schemes are treated as file paths and read with the framework ExifInterface.
            // Only the three rotation constants change the bitmap; everything else returns the
            // input as is.
            val path = selectedImage.getPath();
            val eir: android.media.ExifInterface = android.media.ExifInterface(path ?: "");
            val orientation = eir.getAttributeInt(
                android.media.ExifInterface.TAG_ORIENTATION,
                android.media.ExifInterface.ORIENTATION_NORMAL
            )

            when (orientation) {
                android.media.ExifInterface.ORIENTATION_ROTATE_90 -> {
                    imgRet = rotateImage(img, 90)
                }
                android.media.ExifInterface.ORIENTATION_ROTATE_180 -> {
                    imgRet = rotateImage(img, 180)
                }
                android.media.ExifInterface.ORIENTATION_ROTATE_270 -> {
                    imgRet = rotateImage(img, 270)
                }
            }

            return imgRet
        }
    }

    /**
     * postRotate turns the image about the origin, and createBitmap recomputes the bounds, so a
     * 90-degree turn of 4000x3000 yields 3000x4000.
     */
    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    }

    /**
     * Decodes the image, rotates it by its EXIF orientation, fits it inside maxWidth x maxHeight
     * and writes a JPEG at the given quality into the cache. Any exception returns the original
     * file unchanged, so callers always get a usable file.
     */
    fun resize(
        image: File,
        maxWidth: Int = 300,
        maxHeight: Int = 300,
        quality: Int = 50
    ): File {
        return try {


            var resized: Bitmap
            val pictureBitmap: Bitmap
            val ei: ExifInterface = ExifInterface(image.path)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Both dimensions come from the stored, unrotated pixels. For a 4000x3000 photo with
            // ROTATE_90, the rotated 3000x4000 bitmap is fitted into a 4000-wide, 3000-high box:
            // scale = min(4000/3000, 3000/4000) = 0.75, giving 2250x3000.
            val reqHeight = BitmapFactory.decodeFile(image.path).height
            val reqWidth = BitmapFactory.decodeFile(image.path).width

            pictureBitmap = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> scaleBitmapAndKeepRation(
                    rotateImage(
                        BitmapFactory.decodeFile(image.path),
                        90
                    ), reqHeight, reqWidth
                )
                ExifInterface.ORIENTATION_ROTATE_180 -> scaleBitmapAndKeepRation(
                    rotateImage(
                        BitmapFactory.decodeFile(image.path),
                        180
                    ), reqHeight, reqWidth
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> scaleBitmapAndKeepRation(
                    rotateImage(
                        BitmapFactory.decodeFile(image.path),
                        270
                    ), reqHeight, reqWidth
                )
                else -> scaleBitmapAndKeepRation(BitmapFactory.decodeFile(image.path), reqHeight, reqWidth)
            }
            // The same decode, rotation and fit as above. This copy is what gets written when
            // maxWidth or maxHeight is not positive, because the block below then never runs.
            resized = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> scaleBitmapAndKeepRation(
                    rotateImage(
                        BitmapFactory.decodeFile(image.path),
                        90
                    ), reqHeight, reqWidth
                )
                ExifInterface.ORIENTATION_ROTATE_180 -> scaleBitmapAndKeepRation(
                    rotateImage(
                        BitmapFactory.decodeFile(image.path),
                        180
                    ), reqHeight, reqWidth
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> scaleBitmapAndKeepRation(
                    rotateImage(
                        BitmapFactory.decodeFile(image.path),
                        270
                    ), reqHeight, reqWidth
                )
                else -> scaleBitmapAndKeepRation(BitmapFactory.decodeFile(image.path), reqHeight, reqWidth)
            }

            // The cache directory comes from the Application instance and the name carries the
            // current milliseconds. The bytes written are JPEG whatever the extension.
            val file = File(
                Application.getInstance().cacheDir,
                "temp_" + Date().time + ".png"
            )
            // Fits inside the max box by aspect ratio. With 2250x3000, ratioBitmap is 0.75 and
            // ratioMax is 300/300 = 1. Since 1 > 0.75 the width is reduced to 300 × 0.75 = 225,
            // giving 225x300. A wider bitmap instead keeps maxWidth and reduces the height.
            if (maxHeight > 0 && maxWidth > 0) {
                val width = pictureBitmap.width
                val height = pictureBitmap.height
                val ratioBitmap = width.toFloat() / height.toFloat()
                val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()
                var finalWidth = maxWidth
                var finalHeight = maxHeight
                if (ratioMax > ratioBitmap) {
                    finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
                } else {
                    finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
                }
                resized = Bitmap.createScaledBitmap(pictureBitmap, finalWidth, finalHeight, true)
            }
            try {
                val out: OutputStream = FileOutputStream(file)
                out.use {
                    resized.compress(Bitmap.CompressFormat.JPEG, quality, out)
                    out.flush()
                }
                file
            } catch (e: IOException) {
                e.printStackTrace()
                image
            }
        } catch (e: Exception) {
            e.printStackTrace()
            image
        }
    }
}
