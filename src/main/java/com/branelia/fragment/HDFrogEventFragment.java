/*
 * Runs a speaking game with a frog. A jump animation plays first, then showFrogHint starts a
 * FrogQuestionTask that holds this fragment. A start panel leads to the first entry of the static
 * questionList. Each question is shown and, 300 ms later, handed with its grammar files to the
 * host activity's speech recognizer. handleRecognizeResult turns the recognizer output into a star
 * level. handleStarResult maps that level to a coin reward from the static guaBiModel. A reward is
 * queued for upload when the user is logged in and moves the game on after 3000 ms. Three tries
 * without a reward skip to the next question or end the game. guaBiModel and welcomeResponse are
 * static, so all instances share them. They are restored from SharedPreferences in onCreate and
 * refreshed from the welcome API.
 */
package com.branelia.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.AppState;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.NewMainActivity;
import com.branelia.manager.DownloadFileManager;
import com.branelia.manager.SoundEffectManager;
import com.branelia.manager.WordMp3CacheManager;
import com.branelia.network.api.WelcomeApi;
import com.branelia.network.model.GuaBiModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network.response.HDWelcomeResponse;
import com.branelia.service.MooerService;
import com.branelia.upload.UploadAddMoneyTask;
import com.branelia.upload.UploadTaskManager;
import com.branelia.utility.DisplayUtils;
import com.branelia.utility.SpeakScoreResult;
import com.branelia.utility.SpeechScoreUtils;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Map;

public class HDFrogEventFragment extends BaseFragment {
    /**
     * Shared across instances. When it is null or unsuccessful, the load and request methods fetch
     * it again.
     */
    static HDWelcomeResponse welcomeResponse;
    /**
     * Decides whether a mic tap stops or starts recognition.
     */
    boolean isRecognizing;
    @ResId(R.id.bubble_layout)
    View bubbleLayout;
    @ResId(R.id.bubble_tv)
    private TextView bubbleText;
    @ResId(R.id.close_btn)
    private ImageView closeButton;
    @ResId(R.id.question_login_btn)
    private ImageView loginButton;
    @ResId(R.id.question_unlogin_notify_layout)
    private View unloginLayout;
    @ResId(R.id.question_get_coin)
    ImageView getCoinImage;
    @ResId(R.id.question_coin_info)
    private ImageView coinInfoView;
    @ResId(R.id.frog_event_mic)
    ImageView micButton;
    @ResId(R.id.frog_event_mic_animation)
    private ImageView micAnimation;
    @ResId(R.id.next_question_pic)
    ImageView nextQuestionPic;
    @ResId(R.id.question_end)
    private ImageView endImage;
    @ResId(R.id.frog_jumpiv)
    ImageView frogImage;
    @ResId(R.id.frog_jumpiv_hint)
    private ImageView frogHintImage;
    /**
     * Coin amounts for one to five stars, each read by handleStarResult.
     */
    static GuaBiModel guaBiModel;
    /**
     * The question on screen. Its failNum counts tries that earned no coins.
     */
    HDQuestionModel currentQuestion;
    @ResId(R.id.question_layout)
    private View questionLayout;
    @ResId(R.id.question_pic)
    private ImageView questionPic;
    @ResId(R.id.question_pic_trumpet)
    private ImageView trumpetImage;
    @ResId(R.id.starlayout)
    LinearLayout starLayout;
    @ResId(R.id.star1)
    private ImageView firstStar;
    @ResId(R.id.star2)
    private ImageView secondStar;
    @ResId(R.id.star3)
    private ImageView thirdStar;
    @ResId(R.id.star4)
    private ImageView fourthStar;
    @ResId(R.id.star5)
    private ImageView fifthStar;
    /**
     * Filled in initViews in the order star1 to star5, so index i is star i + 1.
     */
    private ArrayList<ImageView> starViews;
    @ResId(R.id.question_try_btn)
    private ImageView tryButton;
    @ResId(R.id.question_start_go)
    private ImageView startGoButton;
    @ResId(R.id.question_start_layout)
    private View startLayout;
    /**
     * Static and shared. Its order decides which question follows which, through indexOf.
     */
    static ArrayList <HDQuestionModel> questionList = new ArrayList();
    /**
     * startTask cancels this task before it replaces it.
     */
    private FrogQuestionTask questionTask;

    public HDFrogEventFragment() {
        super();

        // Left empty here and filled in initViews, once the star views have been injected.
        starViews = new ArrayList<ImageView>();
        this.isRecognizing = false;
    }

    /**
     * num must be at most 5, the size of starViews. The first num stars are set, and the rest
     * are shown unlit. A level of 0 lights none.
     */
    private void showStars(int num) {
        starLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < starViews.size(); i++) {
            ImageView starView = starViews.get(i);
            // For example, num 3 sets stars 0 to 2 to get_star and stars 3 to 4 to lose_star.
            starView.setImageResource(i < num ? R.drawable.get_star : R.drawable.lose_star);
        }
    }

    private void handleScore(int level, float score) {
        if (getParentActivity() == null || getView() == null) {
            return;
        }
        // failNum is captured before handleStarResult, which raises it when the try earns no
        // coins. Comparing it afterwards shows whether this try was rewarded.
        int failNum = currentQuestion.failNum;
        handleStarResult(level, score);

        // From three stars up, unless the try counted as a failure (no reward), the mic is locked
        // and the coin image is shown from 1000 ms to 2000 ms. It is hidden before the 3000 ms
        // move to the next question in handleStarResult.
        if (level >= 3 && currentQuestion.failNum == failNum) {
            micButton.setEnabled(false);
            setMicState(false);
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getCoinImage.setVisibility(View.VISIBLE);
                }
            }, 1000);

            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getCoinImage.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    private void showQuestion(HDQuestionModel question) {
        if (getParentActivity() == null || getView() == null) {
            return;
        }
        this.currentQuestion = question;
        // The question object lives in the shared list, so its fail count restarts each time it is
        // shown.
        this.currentQuestion.failNum = 0;

        micButton.setVisibility(View.VISIBLE);
        micButton.setEnabled(true);
        questionPic.setVisibility(View.VISIBLE);
        trumpetImage.setVisibility(View.VISIBLE);

        // A null answers list marks a single-word question. It shows the picture and the animated
        // trumpet and speaks the English word, and tapping the picture speaks it again. Any other
        // question hides the trumpet and shows the plain mic.
        if (this.currentQuestion.answers == null) {

			/* 词语 */
            trumpetImage.setVisibility(View.VISIBLE);
            setMicState(true);
            ImageProxy.displayImage(questionPic, question.picture.filePath, R.drawable.frame_round_white);
            // The host is cast to TtsBaseActivity, so it must be one for the word to be spoken.
            TtsBaseActivity parentActivity = (TtsBaseActivity) getParentActivity();
            if (parentActivity != null) {
                parentActivity.speak(question.english);
                questionPic.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TtsBaseActivity activity = (TtsBaseActivity) getParentActivity();
                        if(activity != null){
                            activity.speak(question.english);
                        }


                    }
                });
            }
        } else {

			/* 句子 */
            trumpetImage.setVisibility(View.GONE);
            setMicState(false);
        }
        // Both kinds of question start recognition 300 ms after they are shown.
        getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startRecognition();
            }
        }, 300);
    }

    private void setStartPanelVisible(boolean isTryStart) {
        startLayout.setVisibility(View.VISIBLE);
        // true shows the logged-out notice, the try button, the login button and the coin info and
        // hides GO. false does the reverse.
        unloginLayout.setVisibility(isTryStart ? View.VISIBLE : View.GONE);
        tryButton.setVisibility(isTryStart ? View.VISIBLE : View.GONE);
        loginButton.setVisibility(isTryStart ? View.VISIBLE : View.GONE);
        coinInfoView.setVisibility(isTryStart ? View.VISIBLE : View.GONE);
        startGoButton.setVisibility(isTryStart ? View.GONE : View.VISIBLE);
    }

    public static void loadWelcomeData() {
        // A fetch happens only when something is missing or the last reply failed. Otherwise the
        // cached data is kept.
        if (guaBiModel == null || welcomeResponse == null || welcomeResponse.isSuccess() == false) {
            // This call returns the reply directly, so it blocks the calling thread. The field is
            // overwritten even on failure, so the next call retries.
            welcomeResponse = WelcomeApi.getWelcome();

            if (welcomeResponse != null && welcomeResponse.isSuccess()) {
                guaBiModel = welcomeResponse.guaBiModel;
                saveGuaBi();
                // On success, the coin table is saved for later runs and the reply's mp3 files are
                // queued for download into the app's mp3 directory.
                DownloadFileManager.getInstance().addTask(AppEnvironment.getMp3Dir(),
                        welcomeResponse.mp3);
            }
        }
    }
    private void handleStarResult(int type, float score) {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        int guaBi = 0;

        // Levels 1 to 5 pick star_one to star_five. Any other level, or a missing model, leaves
        // the reward at 0.
        if (guaBiModel != null) {
            switch (type) {
                case 5:
                    guaBi = guaBiModel.star_five;
                    break;

                case 4:
                    guaBi = guaBiModel.star_four;
                    break;

                case 3:
                    guaBi = guaBiModel.star_three;
                    break;

                case 2:
                    guaBi = guaBiModel.star_two;
                    break;

                case 1:
                    guaBi = guaBiModel.star_one;
                    break;
            }
        }

        // Coins are uploaded only for a logged-in user. The bubble below is shown either way.
        if (AppState.getInstance().isLoggedIn() && guaBi > 0) {
            UploadTaskManager.getInstance().addTask(
                    new UploadAddMoneyTask(currentQuestion.id, guaBi, type, score));
        }

        if (guaBi > 0) {
            bubbleLayout.setVisibility(View.VISIBLE);
            bubbleText.setVisibility(View.VISIBLE);
            // For example, level 4 with star_four = 20 shows the award text, then 20, then the
            // coin-count text.
            bubbleText.setText(getString(R.string.award) + guaBi + getString(R.string.guabi_num));
        }

        showStars(type);

        // No reward: the try counts as a failure and the trumpet returns. On the third failure,
        // the game moves on after 1000 ms if a later question exists; otherwise it ends.
        if (guaBi == 0) {
            currentQuestion.failNum++;
            setMicState(true);
            if (currentQuestion.failNum >= 3) {
                // indexOf returns -1 when the question is not in the list, and that case ends the
                // game.
                int index = questionList.indexOf(currentQuestion);
                if (index >= 0 && (index < questionList.size() - 1)) {
                    bubbleLayout.setVisibility(View.VISIBLE);
                    bubbleText.setVisibility(View.VISIBLE);
                    bubbleText.setText(R.string.try_next_word);

                    micButton.setEnabled(false);
                    getHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showNextQuestion();
                        }
                    }, 1000);
                } else {
                    showGameOver();
                }
            }
        } else if (guaBi > 0) {
            micButton.setEnabled(false);
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showNextQuestion();
                }
            }, 3000);
        }
    }
    final void setMicState(boolean isTrumpet) {
        int resId = R.drawable.icon_mic1;
        // true shows the ani_trumpet drawable and starts it. That drawable must be an
        // AnimationDrawable for the cast below. false shows the static mic icon.
        if (isTrumpet) {
            resId = R.drawable.ani_trumpet;
        }

        micButton.setImageResource(resId);
        if (isTrumpet) {
            AnimationDrawable animation = (AnimationDrawable) micButton.getDrawable();
            if (animation != null) animation.start();
        }
    }
    /**
     * Asynchronous counterpart of loadWelcomeData with the same refetch condition. The reply goes
     * to WelcomeResponseCallback.
     */
    public static void requestWelcomeData() {
        if (guaBiModel == null || welcomeResponse == null || welcomeResponse.isSuccess() == false) {
            WelcomeApi.getWelcome(new WelcomeResponseCallback());
        }
    }

    final void setMicAnimationVisible(boolean isVisible) {
        micAnimation.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // The drawable inside micAnimation must be an AnimationDrawable. Hiding the view does
            // not stop the animation.
            AnimationDrawable animation = (AnimationDrawable) micAnimation.getDrawable();

            if (animation != null) animation.start();
        }
    }
    private void initViews() {
        // The order here sets which view counts as star one through five.
        starViews.add(firstStar);
        starViews.add(secondStar);
        starViews.add(thirdStar);
        starViews.add(fourthStar);
        starViews.add(fifthStar);

        // Tapping anywhere on the root view stops a running recognition.
        getView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() != R.id.close_btn) {
                    stopRecognition();
                }
            }
        });

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((NewMainActivity) getParentActivity()).showMain();
            }
        });

        // Everything starts hidden. The frog jump leads to the hint, the task and then the start
        // panel.
        bubbleLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.GONE);
        endImage.setVisibility(View.GONE);
        getCoinImage.setVisibility(View.GONE);
        micButton.setVisibility(View.GONE);
        micAnimation.setVisibility(View.GONE);
        isRecognizing = false;

        micButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isRecognizing) {
                    stopRecognition();
                } else {
                    startRecognition();
                }
            }
        });

        endImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-in users go back to the main screen. Others are sent to login.
                if(AppState.getInstance().isLoggedIn()){
                    ((NewMainActivity) getParentActivity()).showMain();
                }else{
                    ((NewMainActivity) getParentActivity()).showLogin(false);
                }
            }
        });

        // Starts the chain: jump down, jump up, then after 300 ms the hint and the question task.
        playFrogJump();
    }
    private void playFrogJump() {
        frogImage.setImageResource(R.drawable.frog_jump2);
        // Moves from px_315 below its place to px_125 above it over 300 ms. The up animation then
        // settles it back to 0 over 100 ms.
        TranslateAnimation down = new TranslateAnimation(0.0f, 0.0f, getResources().getDimension(
                R.dimen.px_315), 0.0f - getResources().getDimension(R.dimen.px_125));
        down.setDuration(300);

        final TranslateAnimation up = new TranslateAnimation(0.0f, 0.0f, 0.0f
                - getResources().getDimension(R.dimen.px_125), 0.0f);
        up.setDuration(100);

        down.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frogImage.startAnimation(up);
            }
        });
        up.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showFrogHint();
                    }
                }, 300);
            }
        });
        frogImage.startAnimation(down);
    }
    final void showFrogHint() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        frogHintImage.setVisibility(View.VISIBLE);
        frogImage.setImageResource(R.drawable.frog_jump1);
        // After this, startTask starts loading questions, and any earlier task is cancelled.
        DisplayUtils.startFrameAnimation(frogImage);
        startTask();
    }

    final void startQuestionIntro() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }
        // The start panel appears before the greeting is spoken. WordMp3CacheManager is asked to
        // cache this phrase in onViewCreated.
        resetQuestionPanel();
        TtsBaseActivity activity = (TtsBaseActivity) getParentActivity();
        if(activity != null){
            activity.speak("Are you ready?");
        }
    }
    private void resetQuestionPanel() {
        bubbleLayout.setVisibility(View.GONE);
        // Passing false hides the logged-out controls and shows GO. showStartPanel then makes the
        // panel visible.
        setStartPanelVisible(false);
        showStartPanel();
    }

    private void showStartPanel() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }

        bubbleLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.VISIBLE);
        // startGoButton's drawable must be an AnimationDrawable for this cast.
        AnimationDrawable animation = (AnimationDrawable) startGoButton.getDrawable();
        if (animation != null) animation.start();

        startGoButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showFirstQuestion();
            }
        });
    }
    final void showFirstQuestion() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }
        frogHintImage.setVisibility(View.GONE);
        startLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.VISIBLE);
        // questionList must hold at least one question at this point, or get(0) throws.
        showQuestion(questionList.get(0));
    }

    private void showGameOver() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }
        bubbleLayout.setVisibility(View.GONE);
        questionLayout.setVisibility(View.GONE);
        nextQuestionPic.setVisibility(View.GONE);
        endImage.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the star row's space in the layout.
        starLayout.setVisibility(View.INVISIBLE);
        setLoseStars();
        setMicState(false);
        // With the mic disabled and the close button hidden, the end image is the way out.
        micButton.setEnabled(false);
    }
    final void setLoseStars() {
        // Assumes starViews holds all five stars, as filled in initViews.
        int count = 5;
        for (int i = 0; i < count; i++) {
            ImageView image = starViews.get(i);
            image.setImageResource(R.drawable.lose_star);
        }
    }

    final void showNextQuestion() {
        if (getParentActivity() == null || getView() == null) {
            return;
        }
        int index = questionList.indexOf(currentQuestion);
        // Only a question that has a successor moves on. The last question, or one not found in
        // the list, ends the game.
        if (index >= 0 && (index < questionList.size() - 1)) {
            final HDQuestionModel question = questionList.get(index + 1);
            nextQuestionPic.setVisibility(View.VISIBLE);

            // Rotates from 330 to 360 degrees around the image's centre while sliding in from
            // (deltaX, deltaY) to its place, both over 400 ms. The next question appears 500 ms
            // after the animation ends.
            RotateAnimation rotateAnimation = new RotateAnimation(330 + 0, 360 + 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            int rotateTime = 400;
            AnimationSet animationSet = new AnimationSet(true);
            int deltaY = (int) getResources().getDimension(R.dimen.px_50);
            // deltaX is the sum of the n_px_250 and n_px_100 dimensions.
            int deltaX = (int) (getResources().getDimension(R.dimen.n_px_250)
                    + getResources().getDimension(R.dimen.n_px_100));

            TranslateAnimation translateAnimation = new TranslateAnimation(deltaX, 0.0f, deltaY,
                    0.0f);
            animationSet.addAnimation(rotateAnimation);
            animationSet.addAnimation(translateAnimation);

            animationSet.setDuration(rotateTime);

            animationSet.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            nextQuestionPic.setVisibility(View.GONE);
                            getCoinImage.setVisibility(View.GONE);
                            showQuestion(question);
                        }
                    }, 500);
                }
            });

            nextQuestionPic.startAnimation(animationSet);
        } else {
            showGameOver();
        }
    }
    private void startTask() {
        // Any earlier question task is cancelled first, so only one task fills the question list.
        getParentActivity().cancelTask(questionTask);
        questionTask = new FrogQuestionTask(this);
        questionTask.execute();
    }

    final void startRecognition() {
        // Does nothing until a question has been shown.
        if (currentQuestion == null) {
            return;
        }
        isRecognizing = true;
        setMicState(false);
        setMicAnimationVisible(true);

        String questionId = currentQuestion.id;

        String[] terms;
        // A word question sends its single grammar file. A sentence question sends one grammar
        // file per answer, in the order of the answers.
        if (currentQuestion.answers == null) {
            terms = new String[]{
                    currentQuestion.grammar.fileName
            };
        } else {
            int size = currentQuestion.answers.size();
            terms = new String[size];

            for (int i = 0; i < size; i++) {
                terms[i] = currentQuestion.answers.get(i).grammar.fileName;
            }
        }
        NewMainActivity activity = (NewMainActivity) getParentActivity();
        if(activity != null){
            // Recognition runs in the host NewMainActivity. Its result is expected back through
            // handleRecognizeResult.
            activity.showRecognizeSpeech(questionId, terms);
        }


    }

    static void saveGuaBi() {
        if (guaBiModel != null) {
            // Saved as JSON under "tiaowa_guabi" so that restoreGuaBi can rebuild the table on a
            // later start.
            String guaBiData = GsonHelper.toJson(guaBiModel);
            SharedPreferencesUtils.putString("tiaowa_guabi", guaBiData);
        }
    }

    private static void restoreGuaBi() {
        String guaBiData = SharedPreferencesUtils.getString("tiaowa_guabi", "");
        // An empty or missing value keeps whatever table is already loaded.
        if (TextUtils.isEmpty(guaBiData) == false) {
            guaBiModel = GsonHelper.getGson().fromJson(guaBiData, GuaBiModel.class);
        }
    }
    public void stopRecognition() {
        isRecognizing = false;
        NewMainActivity activity = (NewMainActivity) getParentActivity();
        if(activity != null){
            // Passes false to hideRecognizeSpeech, then resets the mic to the trumpet and hides
            // the recording animation.
            activity.hideRecognizeSpeech(false);
        }
        setMicState(true);
        setMicAnimationVisible(false);
    }

    public void handleRecognizeResult(Map<String, String> params) {
        if (params != null) {
            try {
                // A missing "items" entry throws here. The catch below then drops the whole
                // result, so no score is applied and the mic state stays unchanged.
                String jsonStr = params.get("items").toString();
                GyLog.d("onRecognizeResult map items:", jsonStr);
                // Scores the parsed result in mode 2. Only level 1 and up plays the result sound,
                // but every level, including 0, is passed to handleScore.
                SpeakScoreResult result = SpeechScoreUtils.scoreRecognition(2,
                        SpeechScoreUtils.parseRecognizeResult(jsonStr));

                int level = result.level;
                if (level > 0) {
                    SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_RECOGNIZE_RESULT);
                }

                setMicState(false);
                handleScore(level, result.averageScore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hd_fragment_frog_event, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring in onCreate makes the saved coin table available before any question is
        // scored.
        restoreGuaBi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);

        initViews();
        // Starts MooerService for the host, and caches the greeting that startQuestionIntro
        // speaks.
        MooerService.launch(getParentActivity());
        WordMp3CacheManager.getInstance().cacheWordMp3("Are you ready?");
    }
}
