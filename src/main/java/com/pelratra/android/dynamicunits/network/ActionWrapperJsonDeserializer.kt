/*
 * Turns a JSON object with actionType, action and optional onSuccess and onError members into an
 * ActionStep tree. The actionType picks the concrete class that the action payload is parsed into.
 * The onSuccess and onError objects are parsed by recursive calls to the same method, so chains
 * can nest to any depth. An absent or unsupported type returns null instead of throwing, and only
 * the unsupported case is reported to crash logging.
 */
package com.pelratra.android.dynamicunits.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.f1.action.ActionStep
import com.pelratra.android.f1.action.ActionType
import com.pelratra.android.f1.action.LinkAction
import com.pelratra.android.f1.action.NotificationAction
import com.pelratra.android.f1.action.PlainAction
import com.pelratra.android.f1.action.TextAction
import com.pelratra.android.f1.action.VestigoOnlyAction
import com.pelratra.android.core.util.KayakLogger
import java.lang.reflect.Type

internal class ActionWrapperJsonDeserializer() : JsonDeserializer<ActionStep> {
    /**
     * Plain Gson with no adapters registered. Nested steps go through deserialize directly, not
     * through this instance.
     */
    private val gson = GsonBuilder().create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ActionStep? {
        val jsonObject = json.asJsonObject
        val actionType = gson.fromJson(jsonObject.get("actionType"), ActionType::class.java) ?: return null

        val jsonAction = jsonObject.get("action")
        val action = when (actionType) {
            ActionType.SHOW_NOTIFICATION -> gson.fromJson(jsonAction, NotificationAction::class.java)
            ActionType.OPEN_LINK -> gson.fromJson(jsonAction, LinkAction::class.java)
            ActionType.COPY -> gson.fromJson(jsonAction, TextAction::class.java)
            ActionType.SCROLL -> gson.fromJson(jsonAction, PlainAction::class.java)
            ActionType.LOG -> gson.fromJson(jsonAction, VestigoOnlyAction::class.java)
            else -> {
                KayakLogger.crashlyticsNoContext(IllegalArgumentException("Unsupported action type: $actionType"))
                return null
            }
        }
        val jsonOnSuccessStep = jsonObject.get("onSuccess")
        // A nested step with an unsupported type becomes null here, while the parent step is still
        // built.
        val onSuccessAction = if (jsonOnSuccessStep != null) deserialize(jsonOnSuccessStep, ActionStep::class.java, context) else null
        val jsonOnErrorStep = jsonObject.get("onError")
        val onErrorAction = if (jsonOnErrorStep != null) deserialize(jsonOnErrorStep, ActionStep::class.java, context) else null
        return ActionStep(actionType, action, onSuccessAction, onErrorAction)
    }
}
