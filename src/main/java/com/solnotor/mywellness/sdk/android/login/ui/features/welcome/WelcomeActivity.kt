/*
 * Runs the sign-in and sign-up flow in one activity, choosing its first screen from the
 * "startType" extra and swapping fragments as the user and the view model move it on. Results from
 * the view model come back through observers registered in onCreate. These send each result to a
 * handler that replaces the fragment, shows an error dialog, checks mergeable accounts or finishes
 * with RESULT_OK. Fragments added to the inherited fragments list are shown one per
 * onResumeFragments call, which lets onCreate and onActivityResult queue a screen instead of
 * replacing it directly. Results from other activities, such as Google sign-in and account
 * merging, return through onActivityResult keyed by request code.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import analytics.sendEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.binding2.WelcomeBinding
import res.AppBools
import res.AppColors
import res.AppIds
import app.ids2.AppStrings
import app.prefs.isCustomApp
import app.resource.Resource
import app.resource.ResourceObserver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.AccountSelection
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult.AccountMinorNotConfirmed
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult.LoginErrorWithUser
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult.LoginFailure
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult.LoginFailureWithDetails
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.LoginResult.LoginSuccess
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.SocialSignUpResult
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.SocialSignUpResult.SocialSignUpError
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository.SocialSignUpResult.SocialSignUpSuccess
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthActivity
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.MergeAccountActivity
import com.solnotor.mywellness.sdk.android.login.ui.features.scan.ScanActivity
import viewmodel.SignupViewModel
import app.account.AccountTokens
import deeplink.DeepLinkHelper

/**
 * Each listener callback from a hosted fragment moves the flow forward by replacing the visible
 * fragment or by starting another activity.
 */
class WelcomeActivity : AuthActivity(),
  WelcomeFragment.WelcomeListener,
  WelcomeBackFragment2.WelcomeBackListener,
  SocialButtonsFragment.SocialButtonsListener,
  FacilitySelectionFragment.Listener,
  SignupFragment.Listener,
  ResultsAccuracyFragment.Listener {

  /**
   * Assigned in onCreate before the startType branch, because the Standard and MergeAccount
   * branches call into it straight away.
   */
  private lateinit var viewModel: SignupViewModel
  /**
   * Stays null until initGoogleSignIn runs; startGoogleSignIn falls back to a default error dialog
   * when the client or its intent is null.
   */
  private var signInClient: GoogleSignInClient? = null

  /**
   * Taken from the saved state when the activity is recreated, otherwise from the launching
   * intent, and written back in onSaveInstanceState.
   */
  private var chainId: String? = null
  /**
   * True only while the WelcomeBackFragment opened from showEmailCheck is on screen; while it is
   * set, onBackPressed does nothing.
   */
  private var busy: Boolean = false

  private lateinit var binding: WelcomeBinding

  /**
   * Shared by the signInResult observer and by every Google sign-in request, so both routes
   * produce the same dialogs and navigation.
   */
  private val loginCallback = object : ResourceObserver<LoginResult>() {
    // The message parameter is ignored and the dialog text comes only from data: a
    // LoginErrorWithUser goes to handleLoginError, the two failure types use their error message
    // or the generic login text, and anything else, including null, gets the generic text.
    override fun failure(data: LoginResult?, message: String) {
      when (data) {
        is LoginErrorWithUser -> handleLoginError(data)

        is LoginFailure,
        is LoginFailureWithDetails -> {
          // The type test is repeated because the outer branch merges two types; the else arm is
          // there only so the when expression compiles.
          val detailsMessage = when (data) {
            is LoginFailure -> data.error?.message
            is LoginFailureWithDetails -> data.error.message
            else -> null
          }
          showErrorDialog(
            getString(AppStrings.errorTitle),
            detailsMessage ?: getString(AppStrings.loginErrorMessage),
            null
          )
        }

        else -> showErrorDialog(
          getString(AppStrings.errorTitle),
          getString(AppStrings.loginErrorMessage),
          null
        )
      }
    }

    // A LoginFailure delivered as a success is sent down the failure path; result types not listed
    // here are ignored.
    override fun onSuccess(data: LoginResult) {

      when (data) {
        is LoginSuccess -> handleLoginSuccess(data)
        is LoginFailure -> failure(data)
        is AccountMinorNotConfirmed -> {
          val title = getString(AppStrings.minorNotConfirmedTitle)
          // A null, empty or whitespace-only parentEmail uses the message without an address;
          // otherwise the email fills the format string.
          val message = if (!data.parentEmail.isNullOrBlank()) {
            String.format(getString(AppStrings.minorNotConfirmedMessageWithEmail), data.parentEmail)
          } else {
            getString(AppStrings.minorNotConfirmedMessage)
          }

          showErrorDialog(
            title,
            message,
            object : AuthActivity.OkListener {
              // Confirming goes through onBackPressed, so busy and the current fragment's
              // isSocialLoginEnabled still decide whether the screen actually goes back.
              override fun onConfirm() {
                onBackPressed()
              }
            }
          )
        }
        else -> {
        }
      }
    }
  }

  companion object {
    /**
     * The extra keys must match the ones onCreate reads; StartType is an enum, so it can be put in
     * the intent as a Serializable.
     */
    private fun Activity.buildIntent(type: StartType, chainId: String?): Intent =
      Intent(this, WelcomeActivity::class.java)
        .putExtra("startType", type)
        .putExtra("chainId", chainId)

    /**
     * All three starters open this activity for a result and use request code 666 when none is
     * given, so the caller must check that code in its own onActivityResult.
     */
    fun startStandard(activity: Activity, requestCode: Int?, chainId: String?) {
      activity.startActivityForResult(
        activity.buildIntent(StartType.Standard, chainId),
        requestCode ?: 666
      )
    }

    fun startAcceptPolicy(activity: Activity, requestCode: Int?, chainId: String?) {
      activity.startActivityForResult(
        activity.buildIntent(StartType.AcceptPolicy, chainId),
        requestCode ?: 666
      )
    }

    fun startMergeAccount(activity: Activity, requestCode: Int? = null, chainId: String? = null) {
      activity.startActivityForResult(
        activity.buildIntent(StartType.MergeAccount, chainId),
        requestCode ?: 666
      )
    }

    enum class StartType {
      Standard,
      AcceptPolicy,
      MergeAccount
    }
  }

  /**
   * The view model must be created before the startType branch. A missing startType, or one that
   * is not a StartType, leaves the activity with no starting fragment. AcceptPolicy queues its
   * fragment, and onResumeFragments then shows it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = WelcomeBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setTransparentStatusBar()

    binding.backButton.setOnClickListener { v -> handleBackClick(v) }

    ViewCompat.setOnApplyWindowInsetsListener(binding.insetsView) {
      v, insets -> applyTopInset(v, insets)
    }

    // Configure Google Sign-In
    initGoogleSignIn()

    viewModel = ViewModelProvider(this)[SignupViewModel::class.java]

    when (intent?.extras?.getSerializable("startType") as? StartType) {
      StartType.Standard -> observeAccountStatus()
      StartType.AcceptPolicy -> fragments.add(
        ProfileConfirmationFragment.factory.newInstance(false)
      )
      StartType.MergeAccount -> checkMergeableAccounts()
      null -> { }
    }

    // On recreation the saved chainId takes precedence over the intent extra.
    if (savedInstanceState != null) {
      chainId = savedInstanceState.getString("chainId")
    } else {
      chainId = intent.getStringExtra("chainId")
    }

    observeSignInResult()
    observeSignUpResult()
    observeSocialCheck()
    observeConfirmedProfile()
    observeAccountResolution()
  }

  // region: ViewModel Observations
  private fun observeAccountStatus() {
    // Each result is passed to handleAccountStatus, which chooses the first screen for the
    // Standard start.
    viewModel.checkAccountStatus(this).observe(this) { resource: Resource<AccountSelection>? ->
      handleAccountStatus(resource)
    }
  }

  private fun observeSignInResult() {
    viewModel.signInResult().observe(this, loginCallback)
  }

  private fun observeSignUpResult() {
    // A successful social sign-up is only logged; an error delivered as a success goes to failure,
    // and a null errorMessage shows the generic message.
    viewModel.signUpResult().observe(this, object : ResourceObserver<SocialSignUpResult>() {
      override fun failure(data: SocialSignUpResult?, message: String) {
        showErrorDialog(
          getString(AppStrings.errorTitle),
          (data as? SocialSignUpError)?.errorMessage ?: getString(AppStrings.genericErrorMessage),
          null
        )
      }

      override fun onSuccess(data: SocialSignUpResult) {
        when (data) {
          is SocialSignUpSuccess -> Log.d("WelcomeActivity", "Signup")
          is SocialSignUpError -> failure(data)
          else -> Log.d("WelcomeActivity", "Else")
        }
      }
    })
  }

  private fun observeSocialCheck() {
    viewModel.socialCheck().observe(this) { resource: Resource<Boolean>? ->
      handleSocialCheck(resource)
    }
  }

  private fun observeConfirmedProfile() {
    // Failure still runs handleProfile, using an empty map when there is no data, so a failed
    // request ends with the toast and finishWithSuccess.
    viewModel.confirmedProfile().observe(this, object : ResourceObserver<HashMap<String, Boolean>>() {
      override fun onLoading() {
        Log.d("WelcomeActivity", "onConfirmedProfile loading")
      }

      override fun failure(data: HashMap<String, Boolean>?, message: String) {
        Log.d("WelcomeActivity", "onConfirmedProfile failure")
        handleProfile(data ?: emptyMap())
      }

      override fun onSuccess(data: HashMap<String, Boolean>) {
        Log.d("WelcomeActivity", "onConfirmedProfile success")
        handleProfile(data)
      }

      private fun handleProfile(data: Map<String, Boolean>) {
        // Missing keys default to needing the policy, no merge and a failed result. Example: with
        // the map {"result": true} in the MyWellness app, the policy step is skipped,
        // needMergeAccount is false, and the activity finishes.
        val needPrivacyPolicy = data["needPrivacyPolicy"] ?: true
        val needMergeAccount = data["needMergeAccount"] ?: false
        val result = data["result"] ?: false

        if (result) {
          // The policy screen is shown only outside the MyWellness app; it is marked as shown
          // first and is given needMergeAccount.
          if (needPrivacyPolicy && !isMyWellnessApp()) {
            viewModel.markPrivacyPolicyShown(this@WelcomeActivity)
            replaceFragment(ProfileConfirmationFragment.factory.newInstance(needMergeAccount))
          } else if (needMergeAccount) {
            checkMergeableAccounts()
          } else {
            finishWithSuccess()
          }
        } else {
          // A failed result still finishes with RESULT_OK after the toast.
          Toast.makeText(this@WelcomeActivity, getString(AppStrings.genericErrorMessage), Toast.LENGTH_SHORT).show()
          finishWithSuccess()
        }
      }
    })
  }

  private fun observeAccountResolution() {
    viewModel.accountResolution().observe(this) { resource: Resource<Pair<Any?, Boolean>>? -> handleAccountResolution(resource) }
  }

  /**
   * A null resource or null data does nothing. A non-null first value with a true second value
   * leads to the merge check, a false second value finishes the activity, and a null first value
   * shows the generic error.
   */
  private fun handleAccountResolution(resource: Resource<Pair<Any?, Boolean>>?) {
    val pair = resource?.data
    pair?.let {
      if (pair.first != null) {
        if (pair.second) {
          checkMergeableAccounts()
        } else {
          finishWithSuccess()
        }
      } else {
        showErrorDialog(getString(AppStrings.errorTitle), getString(AppStrings.genericErrorMessage), null)
      }
    }
  }

  // region: Event handlers/UI
  private fun handleAccountStatus(resource: Resource<AccountSelection>?) {
    // Any other selection, including a null resource or null data, leaves the screen as it is.
    when (val selection = resource?.data) {
      is AccountSelection.UsernameSelection -> finishWithSuccess()
      is AccountSelection.AccountSelected -> replaceFragment(WelcomeBackFragment2.newInstance(selection.account))
      is AccountSelection.NoAccount -> replaceFragment(WelcomeFragment.newInstance())
      else -> { }
    }
  }

  /**
   * true opens SignUpFragment with both flags false, false returns to WelcomeFragment with the
   * shared transition view, and null is ignored.
   */
  private fun handleSocialCheck(resource: Resource<Boolean>?) {
    val success = resource?.data
    success?.let {
      if (it) {
        replaceFragment(SignUpFragment.newInstance(false, false))
      } else {
        replaceFragment(WelcomeFragment.newInstance(), listOf(findViewById(AppIds.welcomeTransitionView)))
      }
    }
  }

  /**
   * errorMessage is compared without regard to case. A null message does nothing, "UnknownUser"
   * opens facility selection with the returned user or an empty UserModel, the already-used-email
   * code shows the generic text, and any other message is shown as it is.
   */
  private fun handleLoginError(data: LoginErrorWithUser) {
    data.errorMessage?.let { message ->
      when {
        message.equals("UnknownUser", ignoreCase = true) -> {
          replaceFragment(FacilitySelectionFragment.factory.newInstance(data.userModel ?: UserModel()))
        }
        message.equals("FAILED_SOCIAL_EMAIL_ALREADY_USED", ignoreCase = true) -> {
          showErrorDialog(getString(AppStrings.errorTitle), getString(AppStrings.genericErrorMessage), null)
        }
        else -> {
          showErrorDialog(getString(AppStrings.errorTitle), message, null)
        }
      }
    }
  }

  /**
   * After a sign-up the "sign_up" event is sent and the email check follows; otherwise the "login"
   * event is sent and SignUpFragment gets the policy and merge flags. acceptPolicy is not used in
   * the sign-up branch.
   */
  private fun handleLoginSuccess(data: LoginSuccess) {
    val acceptPolicy = data.needAcceptPolicy
    val needMerge = data.needMergeAccount
    
    if (data.afterSignup) {
      sendEvent("sign_up")
      showEmailCheck(data.email, needMerge)
    } else {
      sendEvent("login")
      replaceFragment(SignUpFragment.newInstance(acceptPolicy, needMerge))
    }
  }

  private fun handleBackClick(v: View?) = onBackPressed()

  /**
   * Behaves the same as onSignUpRequested: no queueing, and scanning is allowed.
   */
  override fun onBack() = launchNextStep(false, false)

  /**
   * Back does nothing while busy, when no fragment is current, or when the current fragment has
   * social login enabled; in every other case the default back handling runs.
   */
  override fun onBackPressed() {
    if (busy) return
    val current = currentFragment
    if (current != null && !current.isSocialLoginEnabled) {
      super.onBackPressed()
    }
  }

  /**
   * 114 comes back from the MergeAccountActivity started in checkMergeableAccounts and finishes
   * whatever its resultCode. 9001 is the Google sign-in started in startGoogleSignIn. 999 acts
   * only on RESULT_OK. The handled cases do not call super.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      114 -> {
        finishWithSuccess()
      }
      9001 -> {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        handleGoogleSignInResult(task)
      }
      999 -> {
        if (resultCode == Activity.RESULT_OK) {
          replaceFragment(FacilitySelectionFragment())
        }
      }
      1002 -> {
        when (resultCode) {
          // fromCode skips the scan check and addToQueue queues facility selection, unless an
          // external sign-up URL is configured.
          1003 -> launchNextStep(true, true)
          1004 -> {
            if (data != null) {
              // 1004 and 1005 read a UserModel from the "user_model" extra and queue the next
              // fragment, which onResumeFragments shows once the activity resumes; a null data
              // intent queues nothing.
              val userModel = data.getSerializableExtra("user_model") as UserModel
              fragments.add(SocialButtonsFragment.factory.newInstanceWithEmail(userModel.email))
            }
          }
          1005 -> {
            if (data != null) {
              val userModel = data.getSerializableExtra("user_model") as UserModel
              fragments.add(FacilitySelectionFragment.factory.newInstance(userModel))
            }
          }
          else -> super.onActivityResult(requestCode, resultCode, data)
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Every completed path ends here, so the caller gets RESULT_OK with no data intent.
   */
  private fun finishWithSuccess() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  /**
   * Checks run in priority order: the scanner (unless fromCode), then the external sign-up URL in
   * a custom tab, then queueing, then a direct replace. A non-custom app first handles any
   * facilityId in the deep link. Example: with scanning off and an empty URL, onSignUpRequested in
   * a non-custom app reaches the deep-link branch.
   */
  private fun launchNextStep(addToQueue: Boolean, fromCode: Boolean) {
    val isScan = resources.getBoolean(AppBools.scanEnabled)
    val externalUrl = resources.getString(AppStrings.externalSignUpUrl)

    if (isScan && !fromCode) {
      ScanActivity.launch(this)
    } else if (externalUrl.isNotEmpty()) {
      CustomTabsIntent.Builder()
        .setToolbarColor(ContextCompat.getColor(this, AppColors.toolbarColor))
        .build()
        .launchUrl(this, Uri.parse(externalUrl))
    } else if (addToQueue) {
      fragments.add(FacilitySelectionFragment())
    } else if (isCustomApp()) {
      replaceFragment(FacilitySelectionFragment())
    } else {
      val deepLink = DeepLinkHelper.getDeepLink(this)
      if (deepLink != null) {
        // The facility is handled only when the deep link has a facilityId parameter; facility
        // selection is shown either way.
        deepLink.getQueryParameter("facilityId")?.let {
          DeepLinkHelper.handleFacility(this@WelcomeActivity, it)
        }
      }
      replaceFragment(FacilitySelectionFragment())
    }
  }

  /**
   * Takes at most one queued fragment per call, so further queued fragments wait for later
   * resumes. If the head is a SocialButtonsFragment and one is already attached, each attached one
   * is updated with its selection instead of being replaced. The head is removed in both cases.
   */
  override fun onResumeFragments() {
    super.onResumeFragments()
    if (fragments.size > 0) {
      val fragment = fragments[0]

      var fnd = false
      if (fragment is SocialButtonsFragment) {
        for (f in supportFragmentManager.fragments) {
          if (f is SocialButtonsFragment) {
            f.updateFrom(fragment.selection)
            fnd = true
          }
        }
      }
      
      if (!fnd) replaceFragment(fragment)
      fragments.removeAt(0)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("chainId", chainId)
  }
  // endregion

  // region: Routines
  private fun applyTopInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Sets the top margin to the system window inset so the content clears the transparent status
    // bar, then consumes the insets so views further down do not apply them again.
    val params = v.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = insets.systemWindowInsetTop
    return insets.consumeSystemWindowInsets()
  }

  private fun initGoogleSignIn() {
    // Default sign-in options with the email scope added.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestEmail()
      .build()

    signInClient = GoogleSignIn.getClient(this, gso)
  }

  private fun startGoogleSignIn() {
    // Request code 9001 must match the branch in onActivityResult that reads the signed-in
    // account.
    signInClient?.signInIntent?.let {
      startActivityForResult(it, 9001)
    } ?: showErrorDialog()
  }

  /**
   * getResult throws ApiException when sign-in failed; that case is only logged with its status
   * code, and the user sees nothing. On success, the view model's Google sign-in result goes to
   * loginCallback.
   */
  private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount?>) {
    try {
      val account = completedTask.getResult(ApiException::class.java)
      viewModel.signInWithGoogle(this, account).observe(this, loginCallback)
    } catch (e: ApiException) {
      Log.w("GOOGLE SIGNIN", "signInResult:failed code=${e.statusCode}")
    }
  }

  /**
   * Needs a stored account and token, and both are asserted non-null. A failure shows an error
   * whose OK finishes the activity, an empty list finishes at once, and any mergeable account
   * opens MergeAccountActivity with 114, whose return also finishes the activity.
   */
  private fun checkMergeableAccounts() {
    val account = AccountTokens.getAccount(this)
    val token = AccountTokens.getToken(this, account)

    viewModel.checkMergeableAccounts(this, account!!, token!!)
      .observe(this, object : ResourceObserver<List<MergeableAccount>>() {
        override fun failure(data: List<MergeableAccount>?, message: String) {
          showErrorDialog(
            getString(AppStrings.errorTitle),
            getString(AppStrings.genericErrorMessage),
            object : AuthActivity.OkListener {
              override fun onConfirm() {
                finishWithSuccess()
              }
            }
          )
        }

        override fun onSuccess(data: List<MergeableAccount>) {
          if (data.isEmpty()) finishWithSuccess()
          else MergeAccountActivity.start(this@WelcomeActivity, 114)
        }
      })
  }

  /**
   * Clears busy each time the tips screen is shown. Its first callback either merges or finishes.
   * Its second sets busy and shows WelcomeBackFragment, whose callback calls showEmailCheck again,
   * so back presses stay blocked only while that fragment is visible.
   */
  private fun showEmailCheck(email: String, mergeAccount: Boolean) {
    busy = false
    replaceFragment(WelcomeTipsFragment.newInstance(
      email,
      { if (mergeAccount) checkMergeableAccounts() else finishWithSuccess() },
      {
        busy = true
        replaceFragment(WelcomeBackFragment.newInstance(
          email,
          { showEmailCheck(email, mergeAccount) }
        ))
      }
    ))
  }
  // endregion

  override fun onDismissed() {
  }

  // region: UI handlers
  override fun onWelcomeBackContinue() {
    // After popAllBackStack, shows WelcomeFragment with the welcome transition view as its shared
    // element.
    this@WelcomeActivity.supportFragmentManager.popAllBackStack()
    replaceFragment(WelcomeFragment.newInstance(), listOf(findViewById(AppIds.welcomeTransitionView)))
  }

  /**
   * The social buttons screen animates in with two shared transition views.
   */
  override fun onSignUpClick() {
    replaceFragment(
      SocialButtonsFragment.factory.newInstance(),
      listOf(findViewById(AppIds.socialTransitionView), findViewById(AppIds.socialSecondaryTransitionView))
    )
  }

  /**
   * Starts the same Google sign-in as onGoogleRegisterRequested.
   */
  override fun onGuestClick() = startGoogleSignIn()

  override fun onLoginClick() {
  }

  override fun onSignUpRequested() = launchNextStep(false, false)

  override fun onGoogleRegisterRequested() = startGoogleSignIn()

  /**
   * When an external recovery URL is configured it opens in a custom tab and the typed email is
   * not passed on; otherwise the in-app recovery screen gets the email.
   */
  override fun onEmailSubmitted(emailText: String) {
    val externalUrl = resources.getString(AppStrings.externalRecoverPasswordUrl)

    if (externalUrl.isNotEmpty()) {
      CustomTabsIntent.Builder()
        .setToolbarColor(ContextCompat.getColor(this, AppColors.toolbarColor))
        .build()
        .launchUrl(this, Uri.parse(externalUrl))
    } else {
      replaceFragment(
        RecoverPasswordFragment.newInstance(emailText),
        listOf(findViewById(AppIds.recoverPasswordTransitionView))
      )
    }
  }

  /**
   * Facility confirmation leads to SignupFragment, user selection leads to
   * ResultsAccuracyFragment, and user confirmation leads to ProfileConfirmationFragment.
   */
  override fun onFacilityConfirmed(userModel: UserModel) {
    replaceFragment(SignupFragment.newInstance(userModel))
  }

  /**
   * A null user is replaced by an empty UserModel before the accuracy screen opens.
   */
  override fun onUserCompleted(user: UserModel?) = onUserSelected(user ?: UserModel())

  override fun onUserSelected(userModel: UserModel) {
    replaceFragment(ResultsAccuracyFragment.newInstance(userModel))
  }

  override fun onUserConfirmed(userModel: UserModel) {
    replaceFragment(ProfileConfirmationFragment.factory.newInstanceForUser(userModel))
  }
  // endregion
}
