package br.cdn.tv.br.stbnative.presentation.compose.confirmEmail

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.data.repository.AuthRepository
import br.cdn.tv.br.stbnative.presentation.auth.AuthResponseDTO
import com.google.gson.GsonBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Job
import javax.inject.Inject

@HiltViewModel
class EmailConfirmViewModel @Inject constructor(
    private val repository: AuthRepository,
    @ApplicationContext appContext: Context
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

    /**
     * Cancel the job and the countdown here so neither keeps running after the view model is gone.
     */
    override fun onCleared() {
        job?.cancel()
        timer?.cancel()
        super.onCleared()
    }
}
