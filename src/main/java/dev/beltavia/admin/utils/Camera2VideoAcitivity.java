/*
 * Runs one answer-recording screen: it reads the question's ids, texts and time limit from the
 * Intent, records video and audio to an MP4 in app storage, and uploads the file as a multipart
 * request. Control goes from openCamera to the state callback's onOpened to startPreview. The
 * record button switches to a recording session and back through startRecordingVideo and
 * stopRecordingVideo. mIsRecordingVideo, mCaptureSession and mMediaRecorder are shared by these
 * steps and by onPause, which cancels the timer and releases the camera and recorder. The upload's
 * reply either opens the success screen and finishes, or shows the server's message.
 */
package dev.beltavia.admin.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dev.beltavia.admin.AppConstants;
import dev.beltavia.admin.R;
import dev.beltavia.admin.VideoSuccessActivity;
import dev.beltavia.admin.model.UploadResponse;
import dev.beltavia.admin.network.ApiClient;
import dev.beltavia.admin.network.ApiInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records an answer video for a question with the Camera2 API and MediaRecorder, then uploads it.
 * Recording stops when the user taps stop or when the question's Duration (seconds) runs out.
 * The camera is opened in onResume; the preview starts once both the camera and the TextureView
 * are ready, so recording works even if the preview surface never becomes available.
 */
public class Camera2VideoAcitivity extends AppCompatActivity {

    /**
     * Used for both the preview buffer and the recorder's video size, so the two surfaces get
     * frames of the same size.
     */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;

    TextureView mTextureView;
    Button btnRecord;
    TextView tvQuestionTitle, tvCategoryName;

    ApiInterface mApiInterface;
    CustomProgressDialog customProgressDialog;

    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private MediaRecorder mMediaRecorder;
    /**
     * Degrees the chosen sensor is rotated; passed to the recorder as an orientation hint for
     * playback.
     */
    private Integer mSensorOrientation;
    /**
     * Created during Activity construction on the main thread, so camera callbacks and the
     * auto-stop run there along with the UI updates they make.
     */
    private final Handler mHandler = new Handler();

    /**
     * True only from the recorder starting in onConfigured until stopRecordingVideo or onPause;
     * both start and stop check it before acting.
     */
    private boolean mIsRecordingVideo = false;
    /**
     * Each setUpMediaRecorder call sets a new file named by the current time in milliseconds, so
     * recordings do not overwrite one another.
     */
    private String mNextVideoAbsolutePath;
    private long mRecordingStartTime;
    /**
     * Whole seconds recorded, sent with the upload.
     */
    private int mRecordedSeconds;

    // Extras default to "" when absent (Home's FAB passes none, play-with-comments passes only the ids).
    private String questionId = "", sessionId = "", catName = "", questionTitle = "";
    /**
     * 0 means no time limit.
     */
    private int durationSeconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2_video);
        mTextureView = findViewById(R.id.texture_view);
        btnRecord = findViewById(R.id.btn_record);
        tvQuestionTitle = findViewById(R.id.tv_question_title);
        tvCategoryName = findViewById(R.id.tv_category_name);
        mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        customProgressDialog = new CustomProgressDialog(this);

        Intent intent = getIntent();
        // Each extra is kept only when present; otherwise the field keeps its empty default.
        if (intent.getStringExtra(AppConstants.QuestionID) != null) {
            questionId = intent.getStringExtra(AppConstants.QuestionID);
        }
        if (intent.getStringExtra(AppConstants.SessionID) != null) {
            sessionId = intent.getStringExtra(AppConstants.SessionID);
        }
        if (intent.getStringExtra(AppConstants.CatName) != null) {
            catName = intent.getStringExtra(AppConstants.CatName);
        }
        if (intent.getStringExtra(AppConstants.QuestionTitle) != null) {
            questionTitle = intent.getStringExtra(AppConstants.QuestionTitle);
        }
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so a missing extra
            // also lands in the catch.
            durationSeconds = Integer.parseInt(intent.getStringExtra(AppConstants.Duration));
        } catch (NumberFormatException e) {
            // No (or no numeric) Duration: only the stop button ends the recording.
            durationSeconds = 0;
        }
        tvQuestionTitle.setText(questionTitle);
        tvCategoryName.setText(catName);

        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsRecordingVideo) {
                    stopRecordingVideo();
                } else {
                    startRecordingVideo();
                }
            }
        });

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Covers the case where the camera opened before the texture; startPreview returns
                // at once if the camera is not open yet.
                startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on every resume because onPause closes it.
        openCamera();
    }

    @Override
    protected void onPause() {
        // The pending auto-stop is cancelled so it cannot fire after the camera and recorder are
        // gone.
        mHandler.removeCallbacks(autoStop);
        // Cleared before closeCamera so a later stopRecordingVideo returns early instead of
        // touching the released recorder.
        mIsRecordingVideo = false;
        closeCamera();
        super.onPause();
    }

    /**
     * Opens the front camera if there is one, else the first camera. The preview starts in
     * onOpened if the TextureView is already available.
     */
    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            // With no camera, nothing opens. startRecordingVideo needs mCameraDevice, so recording
            // stays unavailable.
            if (ids.length == 0) {
                return;
            }
            // Fallback when no camera reports front-facing.
            String cameraId = ids[0];
            for (String id : ids) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // facing can be null, so it is checked before unboxing.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = id;
                    break;
                }
            }
            mSensorOrientation = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
            // The result arrives on mStateCallback through mHandler.
            manager.openCamera(cameraId, mStateCallback, mHandler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;
            startPreview();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // After a disconnect or an error the device is closed and cleared, so startPreview and
            // startRecordingVideo return early.
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    private void closeCamera() {
        // The session is closed before the device, and the recorder last.
        closeCaptureSession();
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mMediaRecorder != null) {
            // Released and nulled, so the next recording creates a new MediaRecorder.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void closeCaptureSession() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
    }

    /**
     * Shows the camera on the TextureView; does nothing until both the camera and the texture are
     * ready.
     */
    private void startPreview() {
        if (mCameraDevice == null || !mTextureView.isAvailable()) {
            return;
        }
        try {
            // Camera2 runs one session per device at a time, so any earlier session is closed
            // first.
            closeCaptureSession();
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The buffer size is set before the texture is wrapped in a Surface, so preview frames
            // are 640x480.
            texture.setDefaultBufferSize(VIDEO_WIDTH, VIDEO_HEIGHT);
            Surface previewSurface = new Surface(texture);
            final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            List<Surface> surfaces = new ArrayList<>();
            surfaces.add(previewSurface);
            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    mCaptureSession = session;
                    try {
                        // Repeats the preview request until the session is closed or replaced; no
                        // capture callback or handler is needed.
                        session.setRepeatingRequest(builder.build(), null, null);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                }
            }, mHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void setUpMediaRecorder() throws IOException {
        // Reused after stopRecordingVideo has reset it, and created anew after closeCamera has
        // released it.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        mNextVideoAbsolutePath = new File(getFilesDir(), "answer_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // MediaRecorder requires this order: sources first, then output format, then file,
        // encoders and sizes, and prepare last.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // SURFACE means the camera feeds frames through the recorder's getSurface().
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(mNextVideoAbsolutePath);
        // 10,000,000 bits per second.
        mMediaRecorder.setVideoEncodingBitRate(10000000);
        mMediaRecorder.setVideoFrameRate(30);
        mMediaRecorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        if (mSensorOrientation != null) {
            mMediaRecorder.setOrientationHint(mSensorOrientation);
        }
        // Must come before getSurface, which startRecordingVideo calls next.
        mMediaRecorder.prepare();
    }

    /**
     * Starts a capture session on the preview (if shown) and the recorder's surface, then starts
     * the recorder. Needs an open camera.
     */
    public void startRecordingVideo() {
        // Returns if the camera is not open or a recording is already running.
        if (mCameraDevice == null || mIsRecordingVideo) {
            return;
        }
        try {
            // The preview session is closed before the recording session replaces it.
            closeCaptureSession();
            setUpMediaRecorder();
            final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            // The preview surface is added only when the texture exists, so recording can start
            // without it.
            if (mTextureView.isAvailable()) {
                SurfaceTexture texture = mTextureView.getSurfaceTexture();
                texture.setDefaultBufferSize(VIDEO_WIDTH, VIDEO_HEIGHT);
                Surface previewSurface = new Surface(texture);
                surfaces.add(previewSurface);
                builder.addTarget(previewSurface);
            }
            Surface recorderSurface = mMediaRecorder.getSurface();
            surfaces.add(recorderSurface);
            // Every surface in the session is also a target of the request, so frames go to the
            // recorder and, if present, to the screen.
            builder.addTarget(recorderSurface);
            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    mCaptureSession = session;
                    try {
                        session.setRepeatingRequest(builder.build(), null, null);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                    // The recorder starts only after the repeating request is set, once frames can
                    // flow.
                    mMediaRecorder.start();
                    // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
                    // measured length.
                    mRecordingStartTime = SystemClock.elapsedRealtime();
                    mIsRecordingVideo = true;
                    btnRecord.setText(R.string.camera_stop);
                    if (durationSeconds > 0) {
                        // Example: a Duration of "30" posts autoStop for 30000 ms. The L suffix
                        // makes the product a long.
                        mHandler.postDelayed(autoStop, durationSeconds * 1000L);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                }
            }, mHandler);
        } catch (CameraAccessException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on mHandler's thread. It is removed in stopRecordingVideo and onPause, so it fires at
     * most once per recording.
     */
    private final Runnable autoStop = new Runnable() {
        @Override
        public void run() {
            stopRecordingVideo();
        }
    };

    /**
     * Stops the recorder, restores the preview and uploads the recorded file.
     */
    public void stopRecordingVideo() {
        if (!mIsRecordingVideo) {
            return;
        }
        // Removed here too, since a manual stop would otherwise leave the timer pending.
        mHandler.removeCallbacks(autoStop);
        mIsRecordingVideo = false;
        btnRecord.setText(R.string.camera_record);
        // Whole seconds, truncated: 12,900 ms recorded gives 12.
        mRecordedSeconds = (int) ((SystemClock.elapsedRealtime() - mRecordingStartTime) / 1000);
        // stop finalises the file. reset then returns the recorder to idle so setUpMediaRecorder
        // can configure it again.
        mMediaRecorder.stop();
        mMediaRecorder.reset();
        // Replaces the recording session with a preview-only one.
        startPreview();
        // Uploads the file just finished, whose path is still in mNextVideoAbsolutePath.
        uploadVideo();
    }

    /**
     * Absolute path of the file the recorder writes; set when a recording starts.
     */
    public String getVideoPath() {
        // Null until the first recording starts.
        return mNextVideoAbsolutePath;
    }

    //Answer upload API
    public void uploadVideo() {
        // Without a connection the file is not sent and an alert is shown; the recording stays on
        // disk.
        if (Utils.isConnected(this)) {
            customProgressDialog.showDialog();
            File file = new File(mNextVideoAbsolutePath);
            MediaType textType = MediaType.parse("text/plain");
            // The file goes as the part named video, typed video/mp4; the other fields are
            // plain-text parts.
            MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video", file.getName(),
                    RequestBody.create(MediaType.parse("video/mp4"), file));
            // Text parts in the order the interface method takes them: recorded seconds, the
            // stored session's userid, the session id, the question id, then the video.
            Call<UploadResponse> uploadCall = mApiInterface.answerUpload(
                    RequestBody.create(textType, String.valueOf(mRecordedSeconds)),
                    RequestBody.create(textType, SessionHandler.getInstance().get(this, "userid")),
                    RequestBody.create(textType, sessionId),
                    RequestBody.create(textType, questionId),
                    videoPart);
            uploadCall.enqueue(new Callback<UploadResponse>() {
                @Override
                public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                    customProgressDialog.dismiss();
                    // On success the success screen opens and this one finishes; otherwise the
                    // server's message is shown and the user stays here.
                    if (response.body().getMeta().equals(AppConstants.SUCCESSMETA)) {
                        startActivity(new Intent(Camera2VideoAcitivity.this, VideoSuccessActivity.class));
                        finish();
                    } else {
                        Utils.showAlertDialog(Camera2VideoAcitivity.this, response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<UploadResponse> call, Throwable t) {
                    // A network failure only closes the dialog and leaves the screen open.
                    customProgressDialog.dismiss();
                }
            });
        } else {
            Utils.showAlertDialog(this, getString(R.string.err_no_internet));
        }
    }
}
