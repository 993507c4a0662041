/*
 * Lets the user look up withdrawal records by member id, reference or withdrawal number, then work
 * on the chosen record through a chain of dialogs: view its details, view or capture the member's
 * photo, photograph documents, and read or add comments. Each server call goes through DBAccess
 * with this activity as the ProgressListener, so every reply comes back into
 * notifyProgressCompleted, which dispatches on the task type to fill the list, show a photo or
 * show comments. The chosen record sits in currentWithdrawal and the chosen document type in
 * currentDocType; both, along with the capture file name and URI, are kept across recreation
 * through the saved instance state. A capture runs through takePic, a permission check, then
 * startCamera with the mode as request code, and ends in onActivityResult, which compresses the
 * photo to Base64 and uploads it by mode once the user confirms. Picasso draws previews into one
 * shared Target, which writes into whichever photo dialog was inflated last.
 */
package com.talveren.accountbalance.screen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.async.BitmapWorkerTask;
import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityCovidResponseBinding;
import com.talveren.accountbalance.databinding.DialogLayoutBinding;
import com.talveren.accountbalance.databinding.DialogWithdrawalBinding;
import com.talveren.accountbalance.domain.DocumentType;
import com.talveren.accountbalance.domain.OnDialogButtonClickListener;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.WDComments;
import com.talveren.accountbalance.domain.Withdrawal;
import com.talveren.accountbalance.domain.adapter.WithdrawalListAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the progress listener for every DBAccess call, as the click handler of the search list
 * and as the callback for the permission alert buttons, so all three kinds of event meet in one
 * object and share its fields.
 */
public class CovidResponse extends AppCompatActivity implements ProgressListener, AdapterView.OnItemClickListener, OnDialogButtonClickListener {
    /**
     * Request code for the joint camera and storage permission request; onRequestPermissionsResult
     * acts only on this value and hands any other to the superclass.
     */
    public final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1;
    private ActivityCovidResponseBinding binding;
    private WithdrawalListAdapter adapter;

    /**
     * Closes the on-screen keyboard for the window that holds view; any view attached to that
     * window will do, which is why both the member id field and the root view are passed in.
     */
    public static void hideSoftKeyboard(AppCompatActivity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * User id read from preferences in onCreate, kept as a string; it is sent with updates,
     * comments and document uploads, and is "0" when no id is stored.
     */
    private String _id;
    /**
     * These capture modes are also the camera request codes, so onActivityResult can tell a member
     * photo (0) from a document photo (1) by requestCode alone.
     */
    private final int MEMBER = 0;
    private final int DOCUMENT = 1;
    String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    String READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Stays -1 until takePic first runs; after that it holds the last requested mode, which Retake
     * Photo reuses through startCamera.
     */
    private int currentMode = -1;
    /**
     * Full path of the last accepted capture, read by the OK button of the capture dialog to load
     * the preview.
     */
    private String imagePath = null;
    /**
     * Name of the capture file inside IMAGE_DIRECTORY; getOutputMediaFile replaces it with a
     * timestamped name on every capture, and it is saved in the instance state so onActivityResult
     * can still find the file after recreation.
     */
    private String filename = "tempMember";
    /**
     * Base64 of the compressed capture, built in onActivityResult and sent only when the user
     * presses OK.
     */
    private String encoded = null;
    private String mRequestPermissions =
            "We are requesting the Camera permission as it is absolutely necessary for the app to perform it's functionality.\n" +
                    "Please select \"Grant Permission\" to try again and \"Cancel \" to exit the application.";
    private String mRequsetSettings =
            "You have rejected the Camera permission for the application. " +
                    "As it is absolutely necessary for the app to perform you need to enable it in the" +
                    " settings of your device.\n" +
                    "Please select \"Go to settings\" to go to application settings in your device and \"Cancel \" to exit the application.";
    private String mGrantPermissions = "Grant Permissions";
    private String mCancel = "Cancel";
    private String mGoToSettings = "Go To Settings";
    private String mPermissionRejectWarning = "Cannot Proceed Without Permissions";
    /**
     * Set only by hasPermissions when every permission it checks is granted; takePic reads it to
     * decide whether the camera can start without waiting for a permission result.
     */
    private boolean permissionGranted = false;
    /**
     * Holds one of the DialogType values; it is set just before openAlertDialog so
     * onPositiveButtonClicked knows whether to ask again or open settings.
     */
    private int mDialogType;
    /**
     * Content URI from FileProvider, handed to the camera as its output location.
     */
    private Uri fileUri;
    /**
     * Kept in a field so it stays reachable during a load, because Picasso holds targets only
     * weakly; it draws into dialogLayoutBinding, so the photo dialog inflated last receives the
     * image.
     */
    private Target target;
    private String TAG = "testing";

    /**
     * Folder path ending in a separator, so a file name can be appended directly; it is set in
     * onCreate.
     */
    public static String IMAGE_DIRECTORY;
    private DialogWithdrawalBinding withdrawalBinding;
    /**
     * Binding of the open photo or document dialog, replaced by showMemberPhoto and addDocument;
     * the target and the OK button of the capture dialog both write into it.
     */
    private DialogLayoutBinding dialogLayoutBinding;
    /**
     * Record tapped in the list; every option dialog and every upload reads from it.
     */
    private Withdrawal currentWithdrawal;
    /**
     * Document type chosen in showDocumentTypes, used for the document upload after a capture.
     */
    private DocumentType currentDocType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("LoginFile", Activity.MODE_PRIVATE);
        int id = preferences.getInt("id", 0);
        _id = String.valueOf(id);
        // A capture started before the screen was recreated keeps its file and withdrawal.
        if (savedInstanceState != null) {
            filename = savedInstanceState.getString("filename", filename);
            fileUri = savedInstanceState.getParcelable("fileUri");
            currentWithdrawal = (Withdrawal) savedInstanceState.getSerializable("withdrawal");
            currentDocType = (DocumentType) savedInstanceState.getSerializable("docType");
        }


        // The binding is inflated and its listeners wired before setContentView makes its root the
        // content view.
        binding = ActivityCovidResponseBinding.inflate(getLayoutInflater());

        // The search button and pull-to-refresh both run the same search, and that search
        // validates the inputs first.
        binding.btnMemSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchWithdrawals();
            }
        });
        binding.lvWithdrawals.setOnItemClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchWithdrawals();
                // The spinner is cleared at once because the search runs asynchronously and shows
                // its own progress overlay through notifyProgressStarted.
                binding.swipeRefresh.setRefreshing(false);
            }
        });

        setContentView(binding.getRoot());

        // Pictures go into a subfolder of the shared Pictures directory; a failed mkdirs is only
        // logged here, while getOutputMediaFile tries again and stops the capture if it still
        // fails.
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SINPF");
        String storeDir = fileDir.getPath();
        Log.d(TAG, "fileDir = " + storeDir);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                Log.e(TAG, "Directory not created");
            }
        }
        IMAGE_DIRECTORY = fileDir.getPath() + File.separator;
        Log.i(TAG, "IMAGE DIR = " + IMAGE_DIRECTORY);

        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The message is rewritten only when it is already visible. After a capture from
                // the "No photo found" dialog or the document dialog it is visible, so the user
                // sees the upload notice; a found member photo keeps its message hidden.
                if (dialogLayoutBinding.tvMessage.getVisibility() == View.VISIBLE) {
                    dialogLayoutBinding.tvMessage.setText("Photo uploaded to SINPF");
                }
                dialogLayoutBinding.imgPhoto.setImageBitmap(bitmap);
                // Once an image is shown, the Take Picture button is disabled so the same dialog
                // cannot start a second capture.
                dialogLayoutBinding.btnPositive.setEnabled(false);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure the message is made visible, so the error text appears even in a
                // dialog that had hidden it.
                dialogLayoutBinding.tvMessage.setVisibility(View.VISIBLE);
                dialogLayoutBinding.tvMessage.setText("An error occured while taking the photo, please try again.");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may be open while the system recreates this screen.
        outState.putString("filename", filename);
        outState.putParcelable("fileUri", fileUri);
        outState.putSerializable("withdrawal", currentWithdrawal);
        outState.putSerializable("docType", currentDocType);
    }

    /**
     * Reads the three search fields and starts the search only when at least one is filled; the
     * list is filled when notifyProgressCompleted receives getMemberWithdrawals.
     */
    private void searchWithdrawals() {
        hideSoftKeyboard(CovidResponse.this, binding.etMemID);
        if (validateInput()) {
            String memberId = binding.etMemID.getText().toString();
            String applicationNo = binding.etRefID.getText().toString();
            String withdrawalNo = binding.etWDID.getText().toString();
            DBAccess db;
            db = new DBAccess(CovidResponse.this);
            db.searchWithdrawals(memberId, applicationNo, withdrawalNo, CovidResponse.this);
        }

    }

    /**
     * Valid when the three texts joined together are non-empty, meaning any one field has text:
     * member id "123" with the others empty joins to "123" and passes. Nothing is trimmed, so a
     * field holding only a space also passes. Errors are set on all three fields together or
     * cleared on all three.
     */
    private boolean validateInput() {
        String check = binding.etMemID.getText().toString() + binding.etRefID.getText()
                .toString() + binding.etWDID.getText().toString();
        boolean valid = !check.isEmpty();
        if (!valid) {
            binding.etMemID.setError("Please search for a member");
            binding.etRefID.setError("Please search for a reference");
            binding.etWDID.setError("Please search for a withdrawal number");
        } else {
            binding.etMemID.setError(null, null);
            binding.etRefID.setError(null, null);
            binding.etWDID.setError(null, null);
        }

        return valid;
    }

    /**
     * Records the mode first, because startCamera uses it as the request code whether it runs now
     * or later from onRequestPermissionsResult. Before Android M permissions are granted at
     * install, so the camera starts directly. From M on it starts here only when permissionGranted
     * is true; otherwise checkMultiplePermissions shows its dialog, and the camera starts once all
     * three permissions come back granted.
     */
    private void takePic(int mode) {
        currentMode = mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkMultiplePermissions(REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS, CovidResponse.this);
            if (permissionGranted) {
                startCamera();
            }
        } else {
            startCamera();
        }
    }

    /**
     * Each call makes a fresh timestamped file. Because the URI is passed as EXTRA_OUTPUT, the
     * camera writes its full-size picture there instead of returning a thumbnail, and the result
     * arrives in onActivityResult with currentMode as its request code.
     */
    private void startCamera() {
        Intent icamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        hideSoftKeyboard(CovidResponse.this, binding.getRoot());
        fileUri = getOutputMediaFileUri();
        // Without a folder for the picture the camera is not started.
        if (fileUri == null) {
            Toast.makeText(this, "Sorry, An error occured", Toast.LENGTH_SHORT).show();
            return;
        }
        icamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(icamera, currentMode);
    }

    /**
     * Shows an explanation dialog only when some permission is missing. The dialog cannot be
     * cancelled, and its only button requests all three permissions at once. When everything is
     * already granted nothing is shown, and hasPermissions has set permissionGranted.
     */
    private void checkMultiplePermissions(final int permissionCode, Context context) {
        // This order fixes the order of grantResults: 0 is camera, 1 is read storage, 2 is write
        // storage.
        final String[] PERMISSIONS = {CAMERA_PERMISSION, READ_EXTERNAL_STORAGE_PERMISSION, WRITE_EXTERNAL_STORAGE_PERMISSION};

        if (!hasPermissions(context, PERMISSIONS)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CovidResponse.this);
            View v = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            TextView title = v.findViewById(R.id.tvTitle);
            TextView message = v.findViewById(R.id.tvMessage);
            title.setText("Photo Required.");
            message.setText("Please take a neutral picture of the member so that NPF can identify them.");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(CovidResponse.this, PERMISSIONS, permissionCode);
                }
            });
            builder.setView(v);
            builder.show();
        }
    }

    /**
     * Returns false at the first permission that is not granted. Before Android M, or with a null
     * context or array, no check is made and the result is true; whenever true is returned,
     * permissionGranted is set as well.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        permissionGranted = true;
        return true;
    }

    /**
     * Uploads run without the full-screen overlay so the capture flow is not blocked; every other
     * task shows the overlay with "Loading...".
     */
    @Override
    public void notifyProgressStarted(String taskType) {
        switch (taskType) {
            case "UploadWithdrawalImage":
            case "UploadDocumentImage":
                return;
            default:
                binding.llProgress.setVisibility(View.VISIBLE);
                binding.tvProgress.setText("Loading...");
                break;
        }
    }

    /**
     * Hides the overlay for every task type, then dispatches on the type; a type not listed here
     * only hides the overlay.
     */
    @Override
    public void notifyProgressCompleted(String taskType, String result) {
        binding.llProgress.setVisibility(View.GONE);
        switch (taskType) {
            case "getMemberWithdrawals":
                // Each search replaces the adapter, so the list shows only the latest result;
                // onItemClick reads records from this adapter.
                List<Withdrawal> wds = DBAccess.processWithdrawalData(result);
                adapter = new WithdrawalListAdapter(
                        CovidResponse.this, R.layout.list_withdrawal, wds);
                binding.lvWithdrawals.setAdapter(adapter);
                break;
            case "DownloadWithdrawalImage":
                Uri imageUri = null;
                // An empty result, or one that fails to decode, leaves imageUri null, and
                // showMemberPhoto then offers to take a new photo instead.
                if (!result.isEmpty()) {

                    try {
                        byte[] bytes = Base64.decode(result, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // The decoded image is written as a JPEG at quality 100 to a temp file in
                        // the cache, because Picasso is given a URI to load. If the bytes are not
                        // an image, decodeByteArray returns null and compress throws, and the
                        // catch absorbs that.
                        Uri tempUri = Uri.fromFile(File.createTempFile("temp_file_name", ".jpg", getCacheDir()));
                        try (OutputStream os = getContentResolver().openOutputStream(tempUri)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        }
                        imageUri = tempUri;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showMemberPhoto(imageUri);
                break;
            case "UploadWithdrawalImage":
            case "UploadDocumentImage":
                // Upload replies are only logged; the dialog text that reports the upload is set
                // by the target when the preview loads.
                Log.d(TAG, result);
                break;
            case "getMemberWithdrawalComments":
                List<WDComments> comments = DBAccess.processCommentData(result);
                showComments(comments);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the tapped record for every later option, then shows the option menu. The local
        // binding and adapter here shadow the fields of the same names, so the search list adapter
        // is left untouched.
        currentWithdrawal = adapter.getItem(i);

        String[] options = new String[]{"Withdrawal Details", "Member Photo", "Upload Documents", "Add/View Comments"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(CovidResponse.this);
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(getLayoutInflater());
        binding.tvTitle.setText("Member Options");
        binding.tvMessage.setVisibility(View.GONE);
        binding.lvList.setVisibility(View.VISIBLE);
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, options);
        binding.lvList.setAdapter(adapter);
        binding.lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DBAccess db = new DBAccess(CovidResponse.this);
                // Positions follow the options array. The menu is not dismissed, so it stays
                // behind whatever dialog an option opens; only Back closes it.
                switch (i) {
                    case 0:
                        showDetails();
                        break;
                    case 1:
                        Toast.makeText(CovidResponse.this, "Fetching picture, please wait...", Toast.LENGTH_LONG).show();
                        // The photo is shown when notifyProgressCompleted receives
                        // DownloadWithdrawalImage, which calls showMemberPhoto.
                        db.getWithdrawalImage(currentWithdrawal.getMemberID(), CovidResponse.this);
                        break;
                    case 2:
                        showDocumentTypes();
                        break;
                    case 3:
                        Toast.makeText(CovidResponse.this, "Loading comments, please wait...", Toast.LENGTH_LONG).show();
                        // The first load passes an empty withdrawal number, while Refresh in
                        // showComments passes the current one; the list opens when
                        // notifyProgressCompleted receives getMemberWithdrawalComments.
                        db.getWithdrawalComments(currentWithdrawal.getApplicationNo(), "", CovidResponse.this);
                        break;
                }
            }
        });
        builder.setPositiveButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setView(binding.getRoot());
        builder.show();
    }


    /**
     * Shows the record read-only, with the withdrawn flag and the date field disabled. Update is
     * enabled only for a record already marked withdrawn; it sends the application and withdrawal
     * numbers with the user id and closes the dialog without waiting for the reply.
     */
    private void showDetails() {
        final Calendar cal = Calendar.getInstance();
        final Calendar weCal = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                TimePickerDialog timePickerDialog = new TimePickerDialog(CovidResponse.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        cal.set(Calendar.MINUTE, minute);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US);
                        withdrawalBinding.etWDate.setText(sdf.format(cal.getTime()));
                        withdrawalBinding.etWDate.setError(null,null);

                    }
                }, weCal.get(Calendar.HOUR_OF_DAY), weCal.get(Calendar.MINUTE), false);
                timePickerDialog.show();
            }
        };

        androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(CovidResponse.this);
        withdrawalBinding = DialogWithdrawalBinding.inflate(getLayoutInflater());
        b.setView(withdrawalBinding.getRoot());
        withdrawalBinding.tvMemName.setText(currentWithdrawal.getMemberName());
        withdrawalBinding.etMemberID.setText(currentWithdrawal.getMemberID());
        withdrawalBinding.etRefID.setText(currentWithdrawal.getOriginalReferenceID());
        withdrawalBinding.etWDID.setText(currentWithdrawal.getWithdrawalNo());
        boolean hasWithdrawn = currentWithdrawal.hasWithdrawn();
        withdrawalBinding.cbWithdrawn.setChecked(hasWithdrawn);
        String strDate = currentWithdrawal.getWithdrawalDateString();
        withdrawalBinding.etWDate.setText(strDate);
        final androidx.appcompat.app.AlertDialog dialog = b.create();
        withdrawalBinding.cbWithdrawn.setEnabled(false);
        withdrawalBinding.cbWithdrawn.setClickable(false);
        withdrawalBinding.etWDate.setEnabled(false);

        if (!hasWithdrawn) {
            withdrawalBinding.btnUpdate.setEnabled(false);
        }

        withdrawalBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        withdrawalBinding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBAccess db = new DBAccess(CovidResponse.this);
                db.updateWithdrawal(currentWithdrawal.getApplicationNo(), currentWithdrawal.getWithdrawalNo(), _id, "", CovidResponse.this);
                dialog.dismiss();
            }
        });


        dialog.show();

    }


    /**
     * The parameter shadows the imagePath field. With a URI, the image loads through the shared
     * target at 330 by 440 pixels with a placeholder and an OK button. Without one, the dialog
     * says no photo was found and offers Take Picture, which starts a member capture; the dialog
     * stays open so the captured preview can be drawn into it.
     */
    private void showMemberPhoto(
            Uri imagePath) {
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(CovidResponse.this);
        // Assigned to the field before any load starts, because the target draws into
        // dialogLayoutBinding when the bitmap arrives.
        dialogLayoutBinding = DialogLayoutBinding.inflate(getLayoutInflater());
        dialogLayoutBinding.imgPhoto.setVisibility(View.VISIBLE);
        dialogLayoutBinding.tvMessage.setVisibility(View.GONE);
        dialogLayoutBinding.tvTitle.setText(currentWithdrawal.getMemberName());
        builder.setView(dialogLayoutBinding.getRoot());
        if (imagePath != null) {
            Picasso.get().load(imagePath)
                    .placeholder(R.drawable.npf_logo_small)
                    .resize(330, 440)
                    .into(target);
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } else {
            dialogLayoutBinding.tvMessage.setVisibility(View.VISIBLE);
            dialogLayoutBinding.tvMessage.setText("No photo found, please take a new photo.");
            dialogLayoutBinding.llButtons.setVisibility(View.VISIBLE);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialogLayoutBinding.btnNegative.setText("Back");
            dialogLayoutBinding.btnPositive.setText("Take Picture");
            dialogLayoutBinding.btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialogLayoutBinding.btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePic(MEMBER);
                }
            });
            dialog.show();
        }

    }

    /**
     * Lists the types from DocumentType.getTypes with the platform list item, which shows each
     * item's toString. Picking one closes this dialog and opens addDocument for that type.
     */
    private void showDocumentTypes() {
        List<DocumentType> docTypes = DocumentType.getTypes();
        androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(CovidResponse.this);
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(getLayoutInflater());
        b.setView(binding.getRoot());
        binding.tvTitle.setText("Document Type");
        binding.tvMessage.setText("Please choose a document Type");
        binding.lvList.setVisibility(View.VISIBLE);
        ArrayAdapter<DocumentType> adapter = new ArrayAdapter<DocumentType>(CovidResponse.this, android.R.layout.simple_list_item_1, docTypes);
        binding.lvList.setAdapter(adapter);
        b.setPositiveButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final androidx.appcompat.app.AlertDialog dialog = b.create();
        binding.lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DocumentType type = (DocumentType) adapterView.getItemAtPosition(i);
                addDocument(type);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the type for the upload in onActivityResult, then shows a dialog whose Take Picture
     * starts a document capture. As in showMemberPhoto, the dialog stays open so the preview is
     * drawn into it through the shared target.
     */
    private void addDocument(DocumentType type) {
        currentDocType = type;
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(CovidResponse.this);
        dialogLayoutBinding = DialogLayoutBinding.inflate(getLayoutInflater());
        dialogLayoutBinding.imgPhoto.setVisibility(View.VISIBLE);
        dialogLayoutBinding.tvMessage.setVisibility(View.GONE);
        dialogLayoutBinding.tvTitle.setText(type.getName());
        builder.setView(dialogLayoutBinding.getRoot());
        dialogLayoutBinding.tvMessage.setVisibility(View.VISIBLE);
        dialogLayoutBinding.tvMessage.setText("Please take a picture of the document");
        dialogLayoutBinding.llButtons.setVisibility(View.VISIBLE);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialogLayoutBinding.btnNegative.setText("Back");
        dialogLayoutBinding.btnPositive.setText("Take Picture");
        dialogLayoutBinding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogLayoutBinding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePic(DOCUMENT);
            }
        });
        dialog.show();
    }

    /**
     * Shows the comments, or a hint to add one when the list is empty. Refresh fetches again and
     * closes this dialog, since the new result opens a fresh one; Add Comment opens addComment on
     * top without closing this one.
     */
    private void showComments(List<WDComments> comments) {
        androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(CovidResponse.this);
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(getLayoutInflater());
        b.setView(binding.getRoot());
        binding.tvTitle.setText("Member Comments");
        binding.tvMessage.setVisibility(View.GONE);

        binding.lvList.setVisibility(View.VISIBLE);
        binding.llButtons.setVisibility(View.VISIBLE);
        if (comments.size() > 0) {
            ArrayAdapter<WDComments> adapter = new ArrayAdapter<WDComments>(CovidResponse.this, android.R.layout.simple_list_item_1, comments);
            binding.lvList.setAdapter(adapter);
        } else {
            binding.tvMessage.setVisibility(View.VISIBLE);
            binding.tvMessage.setText("Click 'Add Comment' to add comments");
        }
        final androidx.appcompat.app.AlertDialog dialog = b.create();

        binding.btnNegative.setText("Back");
        binding.btnPositive.setText("Add Comment");
        binding.btnNeutral.setVisibility(View.VISIBLE);
        binding.btnNeutral.setText("Refresh");
        binding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.btnNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBAccess db = new DBAccess(CovidResponse.this);
                db.getWithdrawalComments(currentWithdrawal.getApplicationNo(), currentWithdrawal.getWithdrawalNo(), CovidResponse.this);
                dialog.dismiss();
            }
        });
        binding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment(currentWithdrawal.getApplicationNo(), currentWithdrawal.getWithdrawalNo());
            }
        });

        dialog.show();

    }


    /**
     * An empty comment sets an error and keeps the dialog open. Otherwise the text is posted with
     * the user id and the dialog closes at once; the comment list that is already open is not
     * reloaded here.
     */
    private void addComment(String referenceID, final String withdrawalID) {
        androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(CovidResponse.this);
        final DialogLayoutBinding binding = DialogLayoutBinding.inflate(getLayoutInflater());
        b.setView(binding.getRoot());
        binding.tvTitle.setText("Add Comment");
        binding.tvMessage.setVisibility(View.GONE);
        binding.llButtons.setVisibility(View.VISIBLE);
        binding.etText.setVisibility(View.VISIBLE);
        binding.etText.setHint("Enter Comment");
        final androidx.appcompat.app.AlertDialog dialog = b.create();

        binding.btnNegative.setText("Cancel");
        binding.btnPositive.setText("Add");
        binding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.etText.getText().toString().isEmpty()) {
                	binding.etText.setError("Please enter a comment");
                } else {
                    DBAccess db = new DBAccess(CovidResponse.this);
                    db.addWithdrawalComment(referenceID, withdrawalID, binding.etText.getText().toString(), _id, "", CovidResponse.this);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Handles only the joint camera and storage request.
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                // An interrupted request gives empty results: nothing was decided, nothing is done.
                if (grantResults.length == 0) break;
                // Indices follow the PERMISSIONS order in checkMultiplePermissions. With all three
                // granted, the camera starts for the mode already stored by takePic.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    // A granted permission counts as askable. So with camera granted, read denied
                    // but still askable, and write denied for good, the flags are true, true,
                    // false and the settings route is taken.
                    boolean showRequestPermissionRationaleCamera = grantResults[0] == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(CAMERA_PERMISSION);
                    boolean showRequestPermissionRationaleRead = grantResults[1] == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE_PERMISSION);
                    boolean showRequestPermissionRationaleWrite = grantResults[2] == PackageManager.PERMISSION_GRANTED || shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE_PERMISSION);
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, and for a granted permission, which needs no asking.
                    // Only when every denied one can still be asked is the request repeated.
                    // Otherwise the user is sent to the app settings.
                    if (showRequestPermissionRationaleCamera && showRequestPermissionRationaleRead && showRequestPermissionRationaleWrite) {
                        // The type is set before the dialog opens, since onPositiveButtonClicked
                        // reads it when the button is pressed.
                        mDialogType = DialogType.DIALOG_DENY;
                        openAlertDialog(mRequestPermissions, mGrantPermissions, mCancel, this, CovidResponse.this);
                    } else {
                        mDialogType = DialogType.DIALOG_NEVER_ASK;
                        openAlertDialog(mRequsetSettings, mGoToSettings, mCancel, this, CovidResponse.this);
                    }

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Opens this app's details page in system settings, where the user can grant permissions that
     * can no longer be requested from the app.
     */
    private void redirectToSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Builds a non-cancelable alert titled with the app name; each button dismisses it first and
     * then calls back into mCallback, which here is this activity.
     */
    public void openAlertDialog(String message, String positiveButtonName, String negativeButtonName, OnDialogButtonClickListener mCallback, Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View v = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        TextView title = v.findViewById(R.id.tvTitle);
        TextView messageTxt = v.findViewById(R.id.tvMessage);
        title.setText(getString(R.string.app_name));
        messageTxt.setText(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButtonName, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                mCallback.onPositiveButtonClicked();
            }
        });
        builder.setNegativeButton(negativeButtonName,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        mCallback.onNegativeButtonClicked();
                    }
                });
        builder.setView(v);
        builder.create().show();
    }

    /**
     * Returns null when no folder could be made, and startCamera treats that as a failure. The
     * canonical path is only logged. FileProvider needs the authority to match a provider declared
     * in the manifest and the folder to lie within its configured paths, or getUriForFile throws.
     */
    private Uri getOutputMediaFileUri() {
        File file = getOutputMediaFile();
        if (file == null) return null;
        Log.d(TAG, "output file path = " + file.getPath());
        try {
            Log.d(TAG, "output file canon path = " + file.getCanonicalPath());
        } catch (IOException e) {
            Log.e(TAG, "canonical file path error");
        }
        return FileProvider.getUriForFile(CovidResponse.this, "com.talveren.accountbalance.provider", file);
    }

    /**
     * Creates the folder if needed and returns only the File object; the file itself is written by
     * the camera. As a side effect filename is replaced, and onActivityResult relies on that to
     * find the picture.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(IMAGE_DIRECTORY);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(TAG, IMAGE_DIRECTORY + "\nfailed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        filename = "IMG_" + timeStamp + ".jpg";
        File mediaFile = new File(IMAGE_DIRECTORY + filename);

        return mediaFile;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            AlertDialog.Builder b = new AlertDialog.Builder(CovidResponse.this);
            View v = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            TextView title = v.findViewById(R.id.tvTitle);
            TextView messageTxt = v.findViewById(R.id.tvMessage);
            ImageView img = v.findViewById(R.id.imgPhoto);
            img.setVisibility(View.VISIBLE);
            messageTxt.setVisibility(View.GONE);
            // The task is used only for its reorientImage helper, whose result replaces the
            // decoded bitmap.
            BitmapWorkerTask task = new BitmapWorkerTask(img);

            b.setCancelable(false);

                Log.i(TAG, "Path = " + fileUri.getPath());
                Log.i(TAG, "ToString = " + fileUri.toString());
                final String photoPath = IMAGE_DIRECTORY + filename;

                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                title.setText("Photo Captured.");

                //For the Base 64 encoding.
                try{
                    bitmap = task.reorientImage(bitmap, photoPath);

                    // A null bitmap is turned into an IOException, so the shared catch shows the
                    // error toast and no dialog opens.
                    if (bitmap == null) {
                        throw new IOException();
                    }
                    imagePath = IMAGE_DIRECTORY + filename;
                    img.setImageBitmap(bitmap);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 70 keeps the Base64 payload smaller; what gets sent is this
                    // recompressed bitmap, not the camera's own file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos); //70% compression
                    //Finished compressing
                    byte[] byteArray = baos.toByteArray();

                    try {
                        encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } catch (OutOfMemoryError oome) {

                        baos = new ByteArrayOutputStream();//set up your ByteArrayOutputStream

                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);  //again try with lower quality to compress it
                        byteArray = baos.toByteArray();
                        encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        Log.d(TAG, "Caught OUT OF MEMORY ERROR while in ADD");
                    }

                    // The dialog cannot be cancelled, so the user must either accept the photo or
                    // retake it.
                    b.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The image is loaded from the saved file path into the shared
                                    // target, so it appears in the dialog that started the
                                    // capture, unless the screen was recreated and that dialog
                                    // is gone.
                                    if (dialogLayoutBinding != null) Picasso.get().load("file://" + imagePath)
                                            .placeholder(R.drawable.npf_logo_small)
                                            .resize(330, 440)
                                            .into(target);

                                    DBAccess db = new DBAccess(CovidResponse.this);
                                    // requestCode is the mode passed to startActivityForResult: 0
                                    // uploads a member photo by member id, while 1 uploads a
                                    // document photo with its type, the user id and an empty
                                    // string.
                                    if (requestCode == MEMBER) {
                                        db.sendWithdrawalImage(currentWithdrawal.getMemberID(), encoded, CovidResponse.this);
                                    } else if (requestCode == DOCUMENT) {
                                        db.uploadDocumentImage(currentWithdrawal.getMemberID(), currentDocType.getType(), encoded,
                                                _id, "", CovidResponse.this);
                                    }
                                    dialog.dismiss();
                                }
                            });

                    b.setNegativeButton("Retake Photo",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Retake keeps currentMode and makes a new timestamped file,
                                    // so the earlier file stays on disk.
                                    startCamera();
                                }
                            });

                    b.setView(v);
                    b.show();
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    e.printStackTrace();
                    Toast.makeText(this, "Sorry, An error occured", Toast.LENGTH_SHORT).show();
                }

        }
    }

    /**
     * DIALOG_DENY shows the explanation again and re-requests all three permissions;
     * DIALOG_NEVER_ASK opens the app settings.
     */
    @Override
    public void onPositiveButtonClicked() {
        switch (mDialogType) {
            case DialogType.DIALOG_DENY:
                checkMultiplePermissions(REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS, CovidResponse.this);
                break;
            case DialogType.DIALOG_NEVER_ASK:
                redirectToSettings();
                break;
        }

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    /**
     * Names the two values mDialogType takes; they are chosen in onRequestPermissionsResult and
     * read in onPositiveButtonClicked.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DialogType {
        int DIALOG_DENY = 0;
        int DIALOG_NEVER_ASK = 1;
    }

}
