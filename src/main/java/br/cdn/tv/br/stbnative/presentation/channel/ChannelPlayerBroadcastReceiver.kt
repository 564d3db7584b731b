/*
 * Logs the KEY_CODE int extra of each received broadcast; a missing extra logs 0, and a null
 * intent logs the text null.
 */
package br.cdn.tv.br.stbnative.presentation.channel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class ChannelPlayerBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getIntExtra("KEY_CODE", 0).also {
            Log.i("ChannelPlayerBroadcastReceiver", it.toString())
        }
    }
}
