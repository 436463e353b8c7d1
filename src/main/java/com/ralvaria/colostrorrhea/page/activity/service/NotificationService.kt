/*
 * Runs as a started-only service that puts itself in the foreground with an ongoing notification
 * as soon as it is created. On Android O and later it first registers a low-importance channel and
 * attaches that channel's id. Tapping the notification brings the home page activity forward with
 * a PAGE extra set to graph.
 */
package com.ralvaria.colostrorrhea.page.activity.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.ralvaria.colostrorrhea.R

class NotificationService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        // Returning null refuses binding, so the service only runs when it is started.
        return null
    }

    @SuppressLint("NewApi")
    fun createChannel(id: String, name: String): String {
        val notificationChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
        // VISIBILITY_PRIVATE hides the notification's contents on a secure lock screen.
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        // Returns the id unchanged so the caller can pass it straight to setChannelId.
        return id
    }
    @SuppressLint("InlinedApi")
    fun buildContentIntent(): PendingIntent? {
        val openVpn = Intent()
        // The target activity is named by a string, so renaming that class breaks this only at
        // runtime.
        openVpn.component = ComponentName(this,  "com.ralvaria.colostrorrhea.page.HomePageActivity")
        openVpn.putExtra("PAGE", "graph")
        // REORDER_TO_FRONT brings a running instance of the activity forward instead of stacking a
        // new one.
        openVpn.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, openVpn,
            PendingIntent.FLAG_IMMUTABLE
        )
        openVpn.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return pendingIntent
    }
    @SuppressLint("NewApi")
    fun showForegroundNotification() {
        // Below O the channel is an empty string that is never used, because setChannelId has the
        // same version check.
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel(
            "com.ralvaria.colostrorrhea.id",
            "name"
        ) else ""
        val notificationBuilder = Notification.Builder(this)
        notificationBuilder.setContentTitle("Not Connected")
        notificationBuilder.setContentText("Carnival VPN")
        notificationBuilder.setOnlyAlertOnce(true)
        // Ongoing means the user cannot swipe the notification away while the service runs.
        notificationBuilder.setOngoing(true)
        notificationBuilder.setSmallIcon(R.drawable.notification_icon)
        notificationBuilder.setContentIntent(buildContentIntent())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channel)
        }
        val notification = notificationBuilder.build()

       startForeground(1, notification)
    }
    override fun onCreate() {
        super.onCreate()
        // Going foreground in onCreate happens before any start command is handled.
        showForegroundNotification()
    }
}
