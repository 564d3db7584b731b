package br.cdn.tv.br.stbnative.presentation.compose.confirmEmail

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.repository.AuthRepository
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.utils.Resource
import com.google.gson.GsonBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class EmailConfirmViewModel @Inject constructor(
    private val repository: AuthRepository,
    @ApplicationContext private val appContext: Context
) : ViewModel() {
    lateinit var prefs: SharedPreferences
    val code = mutableStateOf("")
    val loading = mutableStateOf(false)
    val confirmed = mutableStateOf(false)
    val canResend = mutableStateOf(true)
    /**
     * LiveData rather than Compose state, so the activity can observe it and finish when it holds
     * true.
     */
    val events = MutableLiveData<Boolean>()
    val errorMessage = mutableStateOf("")
    /**
     * Read once from the stored JSON at first use, as prefs is set after construction; nullable
     * because Gson fromJson can return null.
     */
    private val userData: AuthResponseDTO? by lazy {
        GsonBuilder().create().fromJson(prefs.getString("userData", ""), AuthResponseDTO::class.java)
    }

    private var timer: CountDownTimer? = null
    private var job: Job? = null

    private val token: String get() = prefs.getString("token", "") ?: ""

    /**
     * The address the confirmation goes to: the signed-in account's.
     */
    val email: String get() = userData?.email ?: prefs.getString("email", "") ?: ""

    /**
     * Sends the confirmation e-mail, then counts down before another can be sent.
     */
    fun sendConfirmation() {
        loading.value = true
        job = viewModelScope.launch {
            val result = repository.validateEmail(email, token)
            loading.value = false
            if (result is Resource.Success) {
                errorMessage.value = ""
                startResendTimer()
            } else {
                errorMessage.value = result.message ?: ""
            }
        }
    }

    /**
     * Blocks a resend for a minute; code shows the seconds left.
     */
    fun startResendTimer() {
        canResend.value = false
        timer?.cancel()
        timer = object : CountDownTimer(RESEND_WAIT_MS, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                code.value = ((millisUntilFinished + 999) / 1_000).toString()
            }

            override fun onFinish() {
                code.value = ""
                canResend.value = true
            }
        }.start()
    }

    /**
     * Asks the server whether the address is validated; when it is, stores that and closes the
     * screen through events.
     */
    fun checkConfirmed() {
        loading.value = true
        job = viewModelScope.launch {
            val result = repository.selfAccount(token)
            loading.value = false
            if (result is Resource.Success && result.data.validatedEmail == true) {
                prefs.edit().putString("validated_email", "true").apply()
                confirmed.value = true
                events.value = true
            } else if (result is Resource.Success) {
                errorMessage.value = appContext.getString(R.string.email_not_confirmed)
            } else {
                errorMessage.value = result.message ?: ""
            }
        }
    }

    /**
     * Cancel the job and the countdown here so neither keeps running after the view model is gone.
     */
    override fun onCleared() {
        job?.cancel()
        timer?.cancel()
        super.onCleared()
    }

    companion object {
        const val RESEND_WAIT_MS = 60_000L
    }
}
