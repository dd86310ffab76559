/*
 * Connects the Cocos2d-x game to Google Play Games sign-in, achievements, leaderboards, in-app
 * price lookup and a per-user save file in Firebase Storage. The game sends JSON commands to
 * mxPlayGameMessage, which turns each into a Message for the handler, and handleMessage then runs
 * the matching action on the handler's thread. Sign-in goes from signInSilently or the sign-in
 * intent into onConnected, which builds the game clients and exchanges the server auth code for a
 * Firebase login; once that login succeeds, the save file is downloaded. Results go back as JSON
 * strings through NativeMethods.NativeMxPlayGameMessageEnd on the GL thread. Cloud-save progress
 * is tracked in shared boolean flags, two of them persisted in SharedPreferences.
 */
package com.evvolia.towerking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PlayGamesAuthProvider;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnPausedListener;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evvolia.payment.PaymentManager;
import com.evvolia.util.JniMethods;
import com.evvolia.util.NativeMethods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "unused", "deprecation" })
public class MxPlayGameMultiListener {

	public static final String TAG = "MxPlayGameMultiListener";
	public static final boolean DEBUG_ON = false;


	public static final int VAR_GAMEID = 1221;


	// Keys of the JSON objects exchanged with the game: mxPlayGameMessage reads cmd, value and
	// subvalue from requests, and replies carry cmd, ret_code and, for setData and onError, rmsg.
	public static final String PLAYGAME_KEY_COMMAND = "cmd";
	public static final String PLAYGAME_KEY_DATA = "value";
	public static final String PLAYGAME_KEY_SUB_DATA = "subvalue";
	public static final String PLAYGAME_KEY_RETURN = "ret_code";
	public static final String PLAYGAME_KEY_MESSAGE = "rmsg";

	// ret_code values: "0" for success, "1" for a failed login report, and "50001" for a request
	// that could not be parsed or for an onError report.
	public static final String PLAYGAME_VALUE_RETURN_SUCCESS = "0";
	public static final String PLAYGAME_VALUE_RETURN_FAIL = "1";
	public static final String PLAYGAME_VALUE_RETURN_ERROR = "50001";


	// Values of cmd; mxPlayGameMessage matches requests against some of these, and googlelogin,
	// googlelogout, onerror and onsetdata also label the replies sent back to the game.
	public static final String PLAYGAME_VALUE_COMMAND_GOO_LOGIN = "googlelogin";	//구글 로그인
	public static final String PLAYGAME_VALUE_COMMAND_GOO_LOGOUT = "googlelogout";	//구글 로그아웃
	public static final String PLAYGAME_VALUE_COMMAND_GOO_ONERROR = "onerror";

	public static final String PLAYGAME_VALUE_COMMAND_GOO_GAMESTART = "gamestart";


	public static final String PLAYGAME_VALUE_COMMAND_GOO_SENDMESSAGETO = "sndmsgto"; 	//게임 매치 중 메시지 보내기(to)
	public static final String PLAYGAME_VALUE_COMMAND_GOO_SENDMESSAGE = "sndmsg"; 	//게임 매치 중 메시지 보내기(as)
	public static final String PLAYGAME_VALUE_COMMAND_GOO_SENDMESSAGE_UNRELIABLE = "sndmsgun"; 	//게임 매치 중 메시지 보내기(un)
	public static final String PLAYGAME_VALUE_COMMAND_GOO_ONMESSAGE = "onmessage";	//게임 매치 중 메시지 받기

	public static final String PLAYGAME_VALUE_COMMAND_GOO_REQUEST_ITEMPRICE = "reqitemprice";	// 구글 장바구니 구매금액 가져오기
	public static final String PLAYGAME_VALUE_COMMAND_GOO_SETDATA = "onsetdata";	// 구글 클라우드 데이터 가져오기
	

	public static final String PLAYGAME_VALUE_COMMAND_GOO_STARTMATCH = "startmatch";			//게임 매치 요청하기(자동)
	public static final String PLAYGAME_VALUE_COMMAND_GOO_INVITE = "googleinvite";		//게임 매치 요청하기
	
	public static final String PLAYGAME_VALUE_COMMAND_GOO_GCMINVITEED = "gcminviteed";
	public static final String PLAYGAME_VALUE_COMMAND_GOO_GCMINVITEED_PROCOK = "gcminviteedok";
	public static final String PLAYGAME_VALUE_COMMAND_GOO_INVITEED = "googleinviteed";
	public static final String PLAYGAME_VALUE_COMMAND_GOO_INVITEED_PROCOK = "googleinviteedok";
	public static final String PLAYGAME_VALUE_COMMAND_GOO_INVITE_VIEW = "googleinviteview";

	public static final String PLAYGAME_VALUE_COMMAND_GOO_LEAVEMATCH = "leavematch";	//게임 매치 종료하기
	public static final String PLAYGAME_VALUE_COMMAND_GOO_ACHIVEMENT = "googleachivement"; 	//성취도 보기
	public static final String PLAYGAME_VALUE_COMMAND_GOO_LEADERBOARD = "googleleaderboard";	//리더보드 보기



	public static final String PLAYGAME_GAMEMSG_KEY_MYDATA = "sendmydata";
	public static final String PLAYGAME_GAMEMSG_KEY_SAVEDATA = "sendsavedata";
	public static final String PLAYGAME_GAMEMSG_VALUE = "value";


	// Values carried under the setdatacom key inside payloads that setData forwards; checkSaveData
	// uses checksavedata and setItemPriceData uses setitemprice.
	public static final String PLAYGAME_SETDATA_COMMAND = "setdatacom";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_SETMY = "setmy";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_SETOPP = "setopp";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_OPPOUT = "oppout";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_DISCONNECTROOM = "disconroom";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_MYOUTEND = "myoutend";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_GAMESTART = "gamestart";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_CHECKSAVEDATA = "checksavedata";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_SETITEMPRICE = "setitemprice";
	public static final String PLAYGAME_SETDATA_COMMAND_VALUE_SETSAVEDATA = "setsavedata";

	public static final String PLAYGAME_VALUE_COMMAND_GOO_CHANGEJAVADATA = "changejavadata";	// 데이터 변경
	public static final String PLAYGAME_VALUE_COMMAND_GOO_CHANGELEADERBOARD_1 = "changeleaderboard_1";	// 리더보드 변경 1
	public static final String PLAYGAME_VALUE_COMMAND_GOO_CHANGELEADERBOARD_2 = "changeleaderboard_2";	// 리더보드 변경 2
	
	
	public static final String PLAYGAME_VALUE_COMMAND_GOO_UNLOCKACHIVEMENT = "unlockachivement";	// 구글업적 달성

	public static final String PLAYGAME_SETDATA_SETOPP_KEY_VALUE = "value";
	public static final String PLAYGAME_SETDATA_SETOPP_KEY_ID = "id";
	public static final String PLAYGAME_SETDATA_SETOPP_KEY_PARTI_ID = "parid";
	public static final String PLAYGAME_SETDATA_SETOPP_KEY_NAME = "name";
	public static final String PLAYGAME_SETDATA_SETOPP_KEY_REALNAME = "realname";
	public static final String PLAYGAME_SETDATA_SETMYLOGINNAME_KEY_VALUE = "loginname";


	public static final String SNAPSHOT_METADATA = "snapshotmeta";
	public static final String SNAPSHOT_METADATA_LIST = "snapshotmetaList";


	// Host activity; setData and the report methods cast it to Cocos2dxActivity, so it must be
	// one.
	public Activity activity; 
	public static final String CONFLICT_ID = "conflictId";
	public static final String RETRY_COUNT = "retrycount";
	static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;
	// Login name included in checkSaveData payloads; onSignInSucceeded sets it to "local" while it
	// is still null.
	public String loginname = null;

	private static final int OUR_STATE_KEY = 0;
	private String currentSaveName = "mxsaveSnap";

	// Request codes passed to startActivityForResult; onActivityResult acts on RC_SIGN_IN and
	// RC_UNUSED, and RC_UNUSED is the code used for the achievements and leaderboards screens.
	private static final int RC_SIGN_IN = 9001;
	private static final int RC_LIST_SAVED_GAMES = 9002;
	private static final int RC_SELECT_SNAPSHOT = 9003;
	private static final int RC_SAVE_SNAPSHOT = 9004;
	private static final int RC_LOAD_SNAPSHOT = 9005;
	static final int RC_UNUSED = 5001;
	static final int RC_SELECT_PLAYERS = 10000;
	static final int RC_INVITATION_INBOX = 10001;
	static final int RC_WAITING_ROOM = 10002;
	private boolean mIntentInProgress;

	private AlertDialog mAlertDialog;

	private ProgressDialog mProgressDialog;


	// The achievements and leaderboards clients are created in onConnected and set to null by
	// onDisconnected, so they exist only while a Play Games account is connected.
	public GoogleSignInClient mGoogleSignInClient;
	public AchievementsClient mAchievementsClient;
	public LeaderboardsClient mLeaderboardsClient;


	// Save data as a string: changeSaveData replaces it with the game's latest data, saveFile
	// uploads it, and a successful loadFile overwrites it with the cloud copy.
	public String m_saveString;
	
	// Mirrors the "first" preference. It stays true until loadFile has either downloaded the cloud
	// file or learned there is none, and while it is true each successful Firebase login triggers
	// a download.
	public boolean bFirstTime; 
	// Mirrors the "write" preference. saveFile refuses to upload until loadFile has finished, so
	// the cloud copy is never overwritten before it has been read.
	public boolean bCloudSaveRight; 
	// These guards stop a second download or upload from starting while one is in flight; each is
	// cleared by its task's listeners.
	public boolean bCloudLoading = false;
	public boolean bCloudSaveCompleteOnce = false;
	public boolean bCloudSaving = false;
	// Account last passed to onConnected. It is compared by reference, so repeated resumes that
	// return the same object skip re-initialisation.
	GoogleSignInAccount mSignedInAccount = null;



	boolean mAlreadyLoadedState = false;

	public boolean b_cloudReset = false;

	// what codes for the handler: mxPlayGameMessage and onActivityResult post them, and
	// handleMessage switches on them.
	public final int MSG_GOOLOGIN = 1101;
	public final int MSG_GOOLOGOUT = 1102;
	public final int MSG_GOOLOGOUT_BACK = 1103;

	public final int MSG_GAMESTART = 1301;

	public final int MSG_SENDTOMESSAGE = 1401;
	public final int MSG_SENDBROADMESSAGE = 1402;
	public final int MSG_SENDBROADMESSAGE_UNREACH = 1403;
	

	public final int MSG_GAMESCENESTART = 1410;
	
	public final int MSG_REQ_ITEMPRICE = 1420;
	public final int MSG_SET_ITEMPRICE = 1421;
	
	public final int MSG_PING = 1499;
	

	public final int MSG_GAMEEND = 1501;

	public final int MSG_CHANGEJAVADATA = 1580;
	
	public final int MSG_LEADERBOARD = 1610;
	public final int MSG_LEADERBOARD_1 = 1611;
	public final int MSG_LEADERBOARD_2 = 1612;
	
	public final int MSG_ACHIEVEMENT = 1710;
	public final int MSG_ACHIEVEMENT_UNLOCK = 1711;
	
	public final int MSG_INVITE = 1810;
	public final int MSG_INVITE_VIEW = 1820;
	

	public final int MSG_LOGININVITEOK = 1910;
	public final int MSG_GAMEINVITEOK =  1920;
	
	// True whenever no Play Games session is reported as active; while it is set, changeSaveData
	// keeps new data locally but skips the upload.
	private boolean m_bDisconnected;

	public int msgsndTotalLen = 0;
	public int msgrcvTotalLen = 0;
	public int payid = 0;

    public MxPlayGameMultiListener(Activity activity) {
        
    	// Created with the default Handler constructor, so messages are handled on the Looper of
    	// the thread that builds this object.
    	handler = new MyHandler(this);
    	this.activity = activity;
    	// Firebase is initialised here, before any FirebaseAuth or FirebaseStorage call made later
    	// by the sign-in and save code.
    	FirebaseApp.initializeApp(activity);
    	m_saveString = new String();
    	m_progressData = new AchiveProgressServerData();
    	m_bDisconnected = true;
    	
    	// Restores the cloud-save flags. On a fresh install "first" defaults to true and "write"
    	// to false, so the first login downloads before any upload happens.
    	SharedPreferences userData = activity.getSharedPreferences("cloud", Context.MODE_PRIVATE);
    	bFirstTime = userData.getBoolean("first", true);
    	bCloudSaveRight = userData.getBoolean("write", false);
    	
    	// firebaseAuthWithPlayGames exchanges the server auth code requested here for a Firebase
    	// credential; without it, that login would have no code to send.
    	mGoogleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestServerAuthCode(activity.getString(R.string.default_web_client_id))
                        .build());
    	
    }


    // Signs into Firebase with the Play Games server auth code and starts loadFile only on
    // success. A failure leaves the cloud flags unchanged, so the next call tries again.
    private void firebaseAuthWithPlayGames(final GoogleSignInAccount acct) {
    	FirebaseAuth mAuth = FirebaseAuth.getInstance();
        AuthCredential credential = PlayGamesAuthProvider.getCredential(acct.getServerAuthCode());

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {

                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                        	// loadFile needs the Firebase user set by this login to build its
                        	// storage path.
                        	loadFile();
                        }

                    }
                });
    }
    
    
    // Uploads m_saveString as the signed-in user's save file. It returns early when writing is not
    // yet allowed, when the current data is already uploaded, when an upload is running, or when
    // no Firebase user exists.
    void saveFile() {
    	if( bCloudSaveRight == false )
    		return;
    	// Set by a successful upload and cleared by changeSaveData, so data that is already in the
    	// cloud is not uploaded again.
    	if( bCloudSaveCompleteOnce )
    		return;
    	// Only one upload runs at a time; a change made meanwhile is not uploaded by this call.
    	if( bCloudSaving )
    		return;
    	// Without a Firebase user there is no folder to save to; the next change tries again.
    	if( FirebaseAuth.getInstance().getCurrentUser() == null )
    		return;
    	
    	// Set before the upload starts so that any saveFile call during the upload returns; both
    	// result listeners clear it.
    	bCloudSaving = true;
    	
    	//실제 데이터 저장
    	
    	//1단계 여러 동일 버킷명에서 User 하위 link값를 얻기 위한 것
    	String packageName = activity.getPackageName();
    	// Removes the fixed package prefix, leaving the app-specific part that names the storage
    	// bucket, for example "towerking".
    	String packLetter = packageName.replace( "com.evvolia.", "" );
    	
    	//2단계 auth 정보 중 사용자 ID 가져옴 
    	FirebaseAuth mAuth = FirebaseAuth.getInstance();
    	FirebaseUser user = mAuth.getCurrentUser();
        // The null check above guarantees a current user at this point.
        String userId = user.getUid();
    	
        
        //3단계 storage의 고정 도메인 정보(Firebase 콘솔에 나타난 버킷명으로 가져옴)
    	FirebaseStorage storage = FirebaseStorage.getInstance("gs://save-"+packLetter+".example");
    	
        // Each user's file lives at user/<uid>/mxsave.dat in that bucket, the same path loadFile
        // reads.
        StorageReference storageRef = storage.getReference();
        
        //4단계 여러 사용자 정보 중 로그인한 사용자만 해당되는 자신의 폴더 이름을 명시해서 저장mxsave.dat를 얻음
        StorageReference fileRef = storageRef.child("user/"+userId+"/mxsave.dat");
        
        
        //5단계 실제 final UploadTask 루틴을 선언함
        UploadTask uploadTask = fileRef.putBytes(m_saveString.getBytes());
        
        // The string is encoded with the platform default charset, the same one loadFile decodes
        // with. On failure only bCloudSaving is cleared, so bCloudSaveCompleteOnce stays false and
        // the next changeSaveData tries the upload again.
        uploadTask.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception exception)
            {
                int errorCode = ((StorageException) exception).getErrorCode();
                bCloudSaving = false;
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>()
        {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot)
            {
            	// Marks the data as uploaded, so later saveFile calls skip until changeSaveData
            	// supplies new data.
            	bCloudSaveCompleteOnce = true;
            	bCloudSaving = false;
            }
        });
        
        uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot snapshot) {

            }
        }).addOnPausedListener(new OnPausedListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onPaused(UploadTask.TaskSnapshot snapshot) {

            }
        });
    }
    
    // Downloads the user's save file once per install. It runs only while bFirstTime is true and
    // no download is in progress, and its caller reaches it after Firebase sign-in succeeds, so
    // the current user is set.
    void loadFile() {
    	if( bFirstTime == false )
    		return;
    	if( bCloudLoading )
    		return;
    	
    	bCloudLoading = true;
    	
    	//1단계 여러 동일 버킷명에서 User 하위 link값를 얻기 위한 것
    	String packageName = activity.getPackageName();
    	String packLetter = packageName.replace( "com.evvolia.", "" );
    	
    	//2단계 auth 정보 중 사용자 ID 가져옴 
    	FirebaseAuth mAuth = FirebaseAuth.getInstance();
    	FirebaseUser user = mAuth.getCurrentUser();
        String userId = user.getUid();
    	
        
        //3단계 storage의 고정 도메인 정보(Firebase 콘솔에 나타난 버킷명으로 가져옴)
    	FirebaseStorage storage = FirebaseStorage.getInstance("gs://save-"+packLetter+".example");
    	
        StorageReference storageRef = storage.getReference();
        
        //4단계 여러 사용자 정보 중 로그인한 사용자만 해당되는 자신의 폴더 이름을 명시해서 저장mxsave.dat를 얻음
        StorageReference fileRef = storageRef.child("user/"+userId+"/mxsave.dat");
        
        // Files larger than 1024 × 1024 = 1,048,576 bytes are not downloaded; the task fails
        // instead.
        final long ONE_MEGABYTE = 1024 * 1024;
        fileRef.getBytes(ONE_MEGABYTE).addOnSuccessListener(new OnSuccessListener<byte[]>() {
        @Override
        public void onSuccess(byte[] bytes) 
        {
        	//파일 가져오기 성공
			
        	m_saveString = new String(bytes);
            // Hands the downloaded data to the game through setData. The flags and both
            // preferences then record that the first load is done and that uploads are allowed.
            checkSaveData();
            bCloudLoading = false;
            bFirstTime = false;
            bCloudSaveRight = true;
            
        	SharedPreferences userData = activity.getSharedPreferences("cloud", Context.MODE_PRIVATE);
        	SharedPreferences.Editor editor = userData.edit();
        	editor.putBoolean("first", false);
        	editor.putBoolean("write", true);
        	// commit writes synchronously, so the flags are stored before this listener returns.
        	editor.commit();
            
            
        }
        }).addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception exception)
            {
                // A missing file means this user has no cloud save yet, so loading is marked done
                // and uploads are enabled. Any other failure only clears bCloudLoading, so the
                // next successful Firebase sign-in tries the download again.
                int errorCode = ((StorageException) exception).getErrorCode();
                bCloudLoading = false;
                if( errorCode == StorageException.ERROR_OBJECT_NOT_FOUND )
                {
                    bFirstTime = false;
                	SharedPreferences userData = activity.getSharedPreferences("cloud", Context.MODE_PRIVATE);
                	bCloudSaveRight = true;
                	SharedPreferences.Editor editor = userData.edit();
                	editor.putBoolean("first", false);
                	editor.putBoolean("write", true);
                	editor.commit();
                }
            }
        });
    }

    // Based on the cached last signed-in account, not on a live check.
    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

     // Tries to sign in without any UI. Success goes to onConnected; failure goes to
     // onDisconnected, which reports a failed login to the game.
     private void signInSilently() {
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            onConnected(task.getResult());
                        } else {
                            onDisconnected();
                        }
                    }
                });
    }

    // The result arrives in onActivityResult with RC_SIGN_IN, so the activity must forward its
    // results there.
    public void startSignInIntent() {
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    // Does nothing when no account is cached. Otherwise onDisconnected runs once the sign-out
    // completes, clearing the clients and the Firebase login.
    public void signOut() {
        if (!isSignedIn()) {

            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(activity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        onDisconnected();
                    }
                });
    }

    // Opens the achievements screen, whose result comes back under RC_UNUSED. Errors fetching the
    // intent are shown in a dialog by handleException, and exceptions thrown while starting the
    // activity are ignored.
    public void onShowAchievementsRequested() {
        mAchievementsClient.getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        try {
                            activity.startActivityForResult(intent, RC_UNUSED);
                        } catch (Exception e) {
                        	//활성화 에러에 거는 우회함수 
                        	return;
                        }
                    }
                })
                .addOnFailureListener(createFailureListener(activity.getString(
                        R.string.achievements_exception)));
    }

    // Same flow as the achievements screen, but for the list of all leaderboards.
    public void onShowLeaderboardsRequested() {
        mLeaderboardsClient.getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        try {
                            activity.startActivityForResult(intent, RC_UNUSED);
                        } catch (Exception e) {
                        	//활성화 에러에 거는 우회함수 
                        	return;
                        }
                    }
                })
                .addOnFailureListener(createFailureListener(activity.getString(
                        R.string.leaderboards_exception)));
    }

    // Shows a dialog built from the status_exception_error format with the details text, the API
    // status code and the exception itself; the status code is 0 when e is not an ApiException.
    private void handleException(Exception e, String details) {
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        String message = activity.getString(R.string.status_exception_error, details, status, e);


        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    public void pushAccomplishments(String achiv) {
        if (!isSignedIn()) {
            return;
        }
    }

    // Runs only for an account object different from the last one, so repeated silent sign-ins on
    // resume that return the same object do nothing. It creates the clients, starts the Firebase
    // login, places Play Games popups at the top centre of the content view, then force-loads
    // achievements; success reports a successful login to the game and failure reports a failed
    // one.
    public void onConnected(GoogleSignInAccount googleSignInAccount) {
        if (mSignedInAccount != googleSignInAccount) {

            mSignedInAccount = googleSignInAccount;

            mAchievementsClient = Games.getAchievementsClient(activity, googleSignInAccount);
            mLeaderboardsClient = Games.getLeaderboardsClient(activity, googleSignInAccount);
            
            // Runs alongside the achievement load below; the save download starts only if this
            // Firebase login succeeds.
            firebaseAuthWithPlayGames(googleSignInAccount);

            GamesClient gamesClient = Games.getGamesClient(activity,
                    GoogleSignIn.getLastSignedInAccount(activity));

            View popupView = activity.findViewById(android.R.id.content);
            gamesClient.setViewForPopups(popupView);
            gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            mAchievementsClient.load(true)
                    .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                        @Override
                        public void onSuccess(AnnotatedData<AchievementBuffer> annotatedData) {
                            AchievementBuffer buffer = annotatedData.get();
                            for (Achievement ach : buffer) 
                            {
                                int type = ach.getType();
                            }
                            // The AchievementBuffer must be released to free its data once
                            // iteration is done.
                            buffer.release();
                            onSignInSucceeded();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    onSignInFailed();
                }
            });



        }
    }

    // Builds a failure listener that passes the exception and the given text to handleException.
    private OnFailureListener createFailureListener(final String string) {
        return new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleException(e, string);
            }
        };
    }

    // Clears the game clients, signs out of Firebase so that saveFile finds no user, and reports a
    // failed login to the game.
    private void onDisconnected() {

        mAchievementsClient = null;
        mLeaderboardsClient = null;
        
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signOut();
        onSignInFailed();
    }

    public void beginUserInitiatedSignIn() {
        startSignInIntent();
    }

	// Entry point for game commands. It parses Value as JSON, reads cmd and posts the matching
	// handler message, with any arguments in its Bundle, so the work runs later on the handler's
	// thread. It returns an empty JSON object unless Value is invalid JSON or lacks cmd. An error
	// reading an argument is swallowed by its branch, so that request still returns {}, and
	// unknown commands post nothing.
	public String mxPlayGameMessage(String Value) 
	{
		//jsonObject 생성 
		JSONObject objValue = new JSONObject();
		try 	
		{
			JSONObject valueJson = new JSONObject(Value);

			String gameCmd = valueJson.getString(PLAYGAME_KEY_COMMAND);

			if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_LOGIN) )//-----------------------[구글 로그인]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_GOOLOGIN);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_LOGOUT) )//-----------------------[구글 로그아웃]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_GOOLOGOUT);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_LEADERBOARD) )//-----------------------[리더보드 실행]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_LEADERBOARD);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_CHANGELEADERBOARD_1) )//-----------------------[리더보드 1 변경]
			{
				try
				{	
					// Example: {"cmd":"changeleaderboard_1","value":1200} posts MSG_LEADERBOARD_1
					// with data 1200, which handleMessage submits as a score. A non-numeric value
					// makes getInt throw, and then nothing is posted.
					int retValue = valueJson.getInt(PLAYGAME_KEY_DATA);
					Message msgv = Message.obtain(handler, MSG_LEADERBOARD_1);
					Bundle data = new Bundle();
					data.putInt("data", retValue);
					msgv.setData(data);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_CHANGELEADERBOARD_2) )//-----------------------[리더보드 2 변경]
			{
				try
				{	
					int retValue = valueJson.getInt(PLAYGAME_KEY_DATA);
					Message msgv = Message.obtain(handler, MSG_LEADERBOARD_2);
					Bundle data = new Bundle();
					data.putInt("data", retValue);
					msgv.setData(data);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_ACHIVEMENT) )//-----------------------[업적 실행]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_ACHIEVEMENT);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_UNLOCKACHIVEMENT) )//-----------------------[업적 달성]
			{
				try
				{
					// Needs both value, the achievement name, and an integer subvalue; if either
					// is missing, nothing is posted.
					String retValue = valueJson.getString(PLAYGAME_KEY_DATA);
					int retSValue = valueJson.getInt(PLAYGAME_KEY_SUB_DATA);
					Message msgv = Message.obtain(handler, MSG_ACHIEVEMENT_UNLOCK);
					Bundle data = new Bundle();
					data.putString("kind", retValue);
					data.putInt("step", retSValue );
					msgv.setData(data);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_INVITE) )//-----------------------[초대]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_INVITE);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_INVITE_VIEW) )//-----------------------[열린상태의 초대]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_INVITE_VIEW);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_GCMINVITEED_PROCOK) )//-----------------------[로그인 상태의 초대를 받아드림]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_LOGININVITEOK);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_INVITEED_PROCOK) )//-----------------------[실행상태의 초대를 받아드림]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_GAMEINVITEOK);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_STARTMATCH) )//-----------------------[게임매치 실행]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_GAMESTART);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_LEAVEMATCH) )//-----------------------[게임매치 종료]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_GAMEEND);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_GAMESTART) )//-----------------------[게임신실행]
			{
				try
				{
					Message msgv = Message.obtain(handler, MSG_GAMESCENESTART);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_CHANGEJAVADATA) )//-----------------------[게임 현재정보 보이도록 처리]
			{
				try
				{
					// value carries the new save data string, which changeSaveData stores and
					// tries to upload.
					String retValue = valueJson.getString(PLAYGAME_KEY_DATA);
					Message msgv = Message.obtain(handler, MSG_CHANGEJAVADATA);
					Bundle data = new Bundle();
					data.putString("msg", retValue );
					msgv.setData(data);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			else if(gameCmd.equals(PLAYGAME_VALUE_COMMAND_GOO_REQUEST_ITEMPRICE) )//-----------------------[구매금액 가져오기]
			{
				try
				{
					// pids is itself a JSON string holding an array of objects, each with a pid
					// field; for example [{"pid":"a"},{"pid":"b"}] yields the list [a, b]. Any
					// malformed entry drops the whole request.
					String pids = valueJson.getString("pids");
					JSONArray pidsObjArray = new JSONArray(pids);
					ArrayList<String> pidList = new ArrayList<String>();
					for(int i = 0 ;i < pidsObjArray.length(); i ++)
					{
						JSONObject pidObj = pidsObjArray.getJSONObject(i);
						String pid = pidObj.getString("pid");
						pidList.add( pid );
					}
					
					Message msgv = Message.obtain(handler, MSG_REQ_ITEMPRICE);
					Bundle data = new Bundle();
					data.putStringArrayList("data", pidList );
					msgv.setData(data);
					handler.sendMessage( msgv );
				}
				catch( Exception e )
				{
				}
			}
			
	} catch (JSONException e) 
			{
				e.printStackTrace();
				try 
				{
					// Reached when Value does not parse or has no cmd; the game then gets
					// {"ret_code":"50001"} as the return value.
					objValue.put(PLAYGAME_KEY_RETURN, PLAYGAME_VALUE_RETURN_ERROR);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			return objValue.toString();
		}
		
		// Posts from mxPlayGameMessage and onActivityResult go through this handler to
		// handleMessage.
		private final MyHandler handler;
		// Holds the listener weakly so that queued messages do not keep it alive; a message that
		// arrives after the listener has been collected is dropped.
		private static class MyHandler extends Handler {
		    private final WeakReference<MxPlayGameMultiListener> mListener;

		    public MyHandler(MxPlayGameMultiListener listener) {
		        mListener = new WeakReference<MxPlayGameMultiListener>(listener);
		    }

		    @Override
		    public void handleMessage( final Message msg ) {
		        MxPlayGameMultiListener listener = mListener.get();
		        if (listener != null) {
		            listener.handleMessage(msg);
		        }
		    }
		}
		// Sends data to the game as the rmsg of an onsetdata reply with ret_code 0. The reply is
		// built on the calling thread and delivered on the GL thread through runOnGLThread.
		public void setData( String data)
		{
			final JSONObject retMessage = new JSONObject();
			try {

				retMessage.put(PLAYGAME_KEY_COMMAND,
					PLAYGAME_VALUE_COMMAND_GOO_SETDATA);
				retMessage.put(PLAYGAME_KEY_RETURN,
						 PLAYGAME_VALUE_RETURN_SUCCESS);
				retMessage.put(PLAYGAME_KEY_MESSAGE, data);

			} catch (JSONException e) {
				e.printStackTrace();
			}


			((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
					@Override
					public void run() 
					{
						NativeMethods.NativeMxPlayGameMessageEnd( retMessage.toString());
					}
				});		
		}
		
		// Runs each posted command on the handler's thread. Most cases act only when
		// JniMethods.checkNetSilent reports a connection, and any exception thrown by a case is
		// caught and ignored.
		public void handleMessage( final Message msg )
		{
	        try 
	    	{
	    		switch( msg.what )
	    		{
					case MSG_GOOLOGIN:
						{
							// Without a network the sign-in screen is not shown; onSignInFailed
							// sends its failure reply only if checkNetSilent reports a connection.
							if(JniMethods.checkNet() == true )
							{
								beginUserInitiatedSignIn();
							}
							else
							{
	    						//호출대상이 없을 수 있는데
								onSignInFailed();
							}
						}
						break;
					case MSG_GOOLOGOUT:
						{
							// With a connection the Play Games sign-out starts and the game is
							// told at once; when the sign-out completes, onDisconnected also sends
							// a failed-login reply. Without a connection only the logout reply is
							// sent.
							if(JniMethods.checkNetSilent() == true )
							{
								signOut();
								onSignOut();
							}
							else
							{
	    						//호출대상이 없을 수 있는데
								onSignOut();
							}
						}
						break;
					
					// Posted by onActivityResult when a Play Games screen needs a reconnect. The
					// game hears of the logout first, and the account is then signed out if the
					// network is up.
					case MSG_GOOLOGOUT_BACK:
						{
							onSignOut();
							
							if(JniMethods.checkNetSilent() == true )
							{
								signOut();
							}

						}
						break;
					case MSG_LEADERBOARD:
					{
						if(JniMethods.checkNetSilent() == true )
						{
							onShowLeaderboardsRequested();
						}
					}
					break;
					case MSG_LEADERBOARD_1:
					{
						if(JniMethods.checkNetSilent() == true )
						{
							int data = msg.getData().getInt("data");
				            // Submits to the leaderboard whose id is in the
				            // leaderboard_single_stage_monsterkill string resource; the returned
				            // result is not checked.
				            mLeaderboardsClient.submitScore(activity.getString(
				                    R.string.leaderboard_single_stage_monsterkill), data );
						}
					}
					break;
					case MSG_LEADERBOARD_2:
					{
						if(JniMethods.checkNetSilent() == true )
						{
							int data = msg.getData().getInt("data");
				            // Submits to the leaderboard whose id is in the
				            // leaderboard_single_arcade_totalwave string resource; the returned
				            // result is not checked.
				            mLeaderboardsClient.submitScore(activity.getString(
				                    R.string.leaderboard_single_arcade_totalwave), data );
						}
					}
					break;
					case MSG_ACHIEVEMENT:
					{
						if(JniMethods.checkNetSilent() == true )
						{
							onShowAchievementsRequested();
						}
					}
					break;
					case MSG_ACHIEVEMENT_UNLOCK:
					{
						// Acts only when online and an account is cached. The kind string must
						// exactly match one of these thirteen names, and each match unlocks the
						// achievement whose id is in the string resource of the same name. Any
						// other name, including a missing one turned into "", does nothing.
						if(JniMethods.checkNetSilent() == true )
						{
		                    if( isSignedIn() == true )
		                    {
								String data = msg.getData().getString("kind");
								int stepvalue = msg.getData().getInt("step");
								if( data == null )
								{
									data = "";
								}
								if( data.equals("achievement_1_waveskip") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_1_waveskip));
								}
								else if( data.equals("achievement_2_manygold") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_2_manygold));
								}
								else if( data.equals("achievement_3_manymanygold") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_3_manymanygold));
								}
								else if( data.equals("achievement_4_25star") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_4_25star));
								}
								else if( data.equals("achievement_5_75star") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_5_75star));
								}
								else if( data.equals("achievement_6_125star") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_6_125star));
								}
								else if( data.equals("achievement_7_300buildtower") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_7_300buildtower));
								}
								else if( data.equals("achievement_8_150selltower") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_8_150selltower));
								}
								else if( data.equals("achievement_9_500skill") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_9_500skill));
								}
								else if( data.equals("achievement_10_100upgrade") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_10_100upgrade));
								}
								else if( data.equals("achievement_11_200manarefill") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_11_200manarefill));
								}
								else if( data.equals("achievement_12_100continue") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_12_100continue));
								}
								else if( data.equals("achievement_13_25stage") == true )
								{
						            mAchievementsClient.unlock(activity.getString(R.string.achievement_13_25stage));
								}
		                    }
						}
					}
					break;
					case MSG_REQ_ITEMPRICE:
					{
						// Product ids from the reqitemprice command go to PaymentManager; prices
						// come back to the game through setItemPriceData when MSG_SET_ITEMPRICE is
						// posted.
						ArrayList<String> data = msg.getData().getStringArrayList("data");
						getItemPriceData(data);
					}
					break;
					case MSG_SET_ITEMPRICE:
					{
						String data = msg.getData().getString("data");
						setItemPriceData(data);
					}
					break;
					case MSG_CHANGEJAVADATA:
					{
						// A missing msg becomes an empty string, which changeSaveData then stores
						// as the save data.
						String data = msg.getData().getString("msg");
						if( data == null )
						{
							data = "";
						}
						changeSaveData( data );
					}
					break;
	    		}

	        } catch (Exception e) {    }
		}
		

		// Marks the session disconnected and hides the spinner. The game gets a googlelogin reply
		// with ret_code 1 only if checkNetSilent reports a connection.
		public void onSignInFailed() {
			m_bDisconnected = true;
			dismissSpinner();
			
			if(JniMethods.checkNetSilent() == false )
			{
				return;
			}

			final JSONObject retMessage = new JSONObject(); 

			try {

				retMessage.put(PLAYGAME_KEY_COMMAND,
					PLAYGAME_VALUE_COMMAND_GOO_LOGIN);
				retMessage.put(PLAYGAME_KEY_RETURN,
						PLAYGAME_VALUE_RETURN_FAIL);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
					@Override
					public void run() {    	                	
						NativeMethods.NativeMxPlayGameMessageEnd( retMessage.toString() );
					}
				});
		}
		
		// Marks the session connected so that changeSaveData may upload again, gives loginname its
		// default, and sends a googlelogin reply with ret_code 0 when online.
		public void onSignInSucceeded() {
			m_bDisconnected = false;
			dismissSpinner();
			if( loginname == null )
			{
				loginname = "local";
			}
			
			if(JniMethods.checkNetSilent() == false )
			{
				return;
			}

			final JSONObject retMessage = new JSONObject(); 

			try {

				retMessage.put(PLAYGAME_KEY_COMMAND,
					PLAYGAME_VALUE_COMMAND_GOO_LOGIN);
				retMessage.put(PLAYGAME_KEY_RETURN,
						PLAYGAME_VALUE_RETURN_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
					@Override
					public void run() {    	                	
						NativeMethods.NativeMxPlayGameMessageEnd( retMessage.toString() );
					}
				});

		}
		
		// Sends a googlelogout reply with ret_code 0 whatever the network state, and marks the
		// session disconnected so that changeSaveData stops uploading.
		public void onSignOut() {
			m_bDisconnected = true;
			final JSONObject retMessage = new JSONObject(); 

			try {

				retMessage.put(PLAYGAME_KEY_COMMAND,
					PLAYGAME_VALUE_COMMAND_GOO_LOGOUT);
				retMessage.put(PLAYGAME_KEY_RETURN,
						PLAYGAME_VALUE_RETURN_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
					@Override
					public void run() {    	                	
						NativeMethods.NativeMxPlayGameMessageEnd( retMessage.toString() );
					}
				});

		}
		
		// Hides the spinner and reports an error to the game as an onerror reply with ret_code
		// 50001 and strError as rmsg.
		public void onError(int num, final String strError) {
			dismissSpinner();

			final JSONObject retMessage = new JSONObject(); 

			try {

				retMessage.put(PLAYGAME_KEY_COMMAND,
						PLAYGAME_VALUE_COMMAND_GOO_ONERROR);
				retMessage.put(PLAYGAME_KEY_RETURN,
					PLAYGAME_VALUE_RETURN_ERROR);
				retMessage.put(PLAYGAME_KEY_MESSAGE,
						strError);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			((Cocos2dxActivity)activity).runOnGLThread(new Runnable() {
					@Override
					public void run() {    	                	
						NativeMethods.NativeMxPlayGameMessageEnd( retMessage.toString() );
					}
				});

		}
		
		// Must receive the host activity's results. A sign-in result either connects the account,
		// or disconnects and shows the error in a dialog. A result from the achievements or
		// leaderboards screen hides the spinner and, if Play Games asks for a reconnect, posts
		// MSG_GOOLOGOUT_BACK.
		public void onActivityResult(int requestCode, int actionCode, Intent intent) {
			
			if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

                try 
                {
                    // getResult throws the ApiException when sign-in failed or was cancelled.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    onConnected(account);
                } 
                catch (ApiException apiException) 
                {
                    String message = apiException.getMessage();
                    // Falls back to the signin_other_error string when the exception has no
                    // message.
                    if (message == null || message.isEmpty()) {
                        message = activity.getString(R.string.signin_other_error);
                    }
                    onDisconnected();

                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setNeutralButton(android.R.string.ok, null)
                            .show();
                }
            }

			if(requestCode == RC_UNUSED)
			{
				dismissSpinner();	
				if (actionCode == Activity.RESULT_OK)
				{
					//게임 끝
				}
				else if (actionCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
				{
					try
					{
						Message msgv = Message.obtain(handler, MSG_GOOLOGOUT_BACK);
						handler.sendMessage( msgv );
					}
					catch( Exception e )
					{
					}
					m_bDisconnected = true;
				}
			}

			JniMethods.checkNetSilent();
		}

		// Called on each resume so that a cached account reconnects without UI; onConnected
		// ignores the result when the account object has not changed.
		public void onResume() 
	    {
            signInSilently();
	    }

	    public void onPause() 
	    {

	    }

	    public void onStart() 
	    {

	    }

	    // Clears the keep-screen-on window flag that keepScreenOn may have set.
	    public void onStop() 
	    {
	    	stopKeepingScreenOn();
	    }

	    // Replaces any open spinner with a new "Please Wait" dialog, then schedules its dismissal
	    // after 10,000 ms, that is 10 seconds.
	    public void showSpinner() {
	    	dismissSpinner();
	        mProgressDialog = ProgressDialog.show(activity, "", "Please Wait", false);
	        
	        
	        TimerTask task = new TimerTask()
	        {
				@Override
				public void run() 
				{
					dismissSpinner();
				}
	        };

	        Timer timer = new Timer();
	        timer.schedule(task,  10000);
	    }

	    // Does nothing if no spinner was ever shown; the field keeps the last dialog even after it
	    // is dismissed.
	    public void dismissSpinner() {
	        if (mProgressDialog != null) {
	            mProgressDialog.dismiss();
	        }
	    }

	    // Keeps the display on while this window is visible, until stopKeepingScreenOn clears the
	    // flag.
	    public void keepScreenOn() {
	        activity.getWindow().addFlags(
	        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }

	    public void stopKeepingScreenOn() {
	        activity.getWindow().clearFlags(
	        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
	    
	    // Stores the game's newest save string and marks it as not yet uploaded, even while
	    // disconnected, so the newest data is what a later saveFile uploads. saveFile is tried
	    // only while a session is connected.
	    public void changeSaveData( String msg )
	    {
	    	m_saveString = new String(msg);
	    	bCloudSaveCompleteOnce = false;

			if(m_bDisconnected == true )
			{
				return;
			}
			saveFile();
	    }
	    
	    // Sends the current save string to the game through setData as
	    // {"setdatacom":"checksavedata","value":<save>,"loginname":<name>}, and this whole object
	    // becomes the rmsg string of the onsetdata reply. JSONObject.put with a null loginname
	    // removes the key, so it is absent until onSignInSucceeded has set a name.
	    public void checkSaveData( ) 
	    {

			String data = null;

			JSONObject objValue = new JSONObject();
			try {

				data = new String(m_saveString);

				objValue.put(MxPlayGameMultiListener.PLAYGAME_SETDATA_COMMAND, MxPlayGameMultiListener.PLAYGAME_SETDATA_COMMAND_VALUE_CHECKSAVEDATA );
				objValue.put(MxPlayGameMultiListener.PLAYGAME_GAMEMSG_VALUE, data );
				objValue.put(MxPlayGameMultiListener.PLAYGAME_SETDATA_SETMYLOGINNAME_KEY_VALUE, loginname );
				
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}

			setData( objValue.toString() );
	    }

	    // Replaces PaymentManager's product id list with these ids and asks it to fetch their
	    // details asynchronously.
	    public void getItemPriceData(ArrayList<String> data) 
	    {
	    	PaymentManager.getInstance( activity ).resetmSkuIdList( data );
	    	PaymentManager.getInstance( activity ).getSkuDetailsAsync();
	    }

	    // Wraps the price data as {"setdatacom":"setitemprice","value":data} and sends it to the
	    // game through setData.
	    public void setItemPriceData(String data) 
	    {

			JSONObject objValue = new JSONObject();
			try {

				objValue.put(MxPlayGameMultiListener.PLAYGAME_SETDATA_COMMAND, MxPlayGameMultiListener.PLAYGAME_SETDATA_COMMAND_VALUE_SETITEMPRICE );
				objValue.put(MxPlayGameMultiListener.PLAYGAME_GAMEMSG_VALUE, data );
				
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}

			setData( objValue.toString() );

	    }

				public AchiveProgressServerData m_progressData;

	    
}
