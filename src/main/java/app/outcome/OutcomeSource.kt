/*
 * Holds optional direct and indirect outcome bodies and turns them into JSON. The with methods
 * replace a body in place and return the same instance, so calls can be chained.
 */
package app.outcome

import org.json.JSONException
import org.json.JSONObject

class OutcomeSource(directBody: OutcomeBody?, indirectBody: OutcomeBody?) {


    var directBody: OutcomeBody? = null
        private set
    var indirectBody: OutcomeBody? = null
        private set

    fun withDirectBody(directBody: OutcomeBody?): OutcomeSource {
        this.directBody = directBody
        return this
    }

    fun withIndirectBody(indirectBody: OutcomeBody?): OutcomeSource {
        this.indirectBody = indirectBody
        return this
    }

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        val outcomeSourceJson = JSONObject()
        // A missing body leaves its key out of the JSON rather than writing null.
        directBody?.let {
            outcomeSourceJson.put("direct", it.toJSONObject())
        }
        indirectBody?.let {
            outcomeSourceJson.put("indirect", it.toJSONObject())
        }
        return outcomeSourceJson
    }

    override fun toString(): String {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}'
    }

    /**
     * This init block comes after the null property initializers, so it runs after them and the
     * constructor arguments are what remain.
     */
    init {
        this.directBody = directBody
        this.indirectBody = indirectBody
    }
}
