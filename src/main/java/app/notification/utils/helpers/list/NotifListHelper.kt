/*
 * Converts between a list of NotificationFile and a JSON array, one object per notification keyed
 * id, media, pkg, message, time and selected, keeping list order both ways.
 */
package app.notification.utils.helpers.list

import app.notification.model.NotificationFile
import org.json.JSONArray
import org.json.JSONObject

/**
 * Joins notifications into the one string an app row keeps (threeNotif) and reads them back,
 * selection included. An empty string is an empty list.
 */
object NotifListHelper {

    fun getNotifications(joined: String): MutableList<NotificationFile> {
        val list = mutableListOf<NotificationFile>()
        // Anything else must be a JSON array, or the parse throws JSONException.
        if (joined.isEmpty()) return list
        val array = JSONArray(joined)
        for (i in 0 until array.length()) {
            val o = array.getJSONObject(i)
            list.add(NotificationFile(o.getInt("id"), o.getString("media"), o.getString("pkg"),
                o.getString("message"), o.getLong("time")).apply { isSelected = o.getBoolean("selected") })
        }
        return list
    }

    fun joinNotifications(notifications: List<NotificationFile>): String {
        val array = JSONArray()
        for (n in notifications) {
            // Example: one selected notification with id 3 becomes an array of one object holding
            // id 3 and selected true; an empty list becomes [].
            array.put(JSONObject().put("id", n.id).put("media", n.media).put("pkg", n.namePackage)
                .put("message", n.message).put("time", n.time).put("selected", n.isSelected))
        }
        return array.toString()
    }
}
