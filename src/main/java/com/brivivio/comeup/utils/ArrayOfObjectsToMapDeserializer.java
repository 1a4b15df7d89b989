/*
 * Gson deserializer that turns a JSON object of string-valued fields into a RevenueReportUrlsModel
 * whose data map pairs each field name with its text. A non-object input makes getAsJsonObject
 * throw, and a field whose value is a nested object makes getAsString throw.
 */
package com.brivivio.comeup.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brivivio.comeup.model.server.event.RevenueReportUrlsModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ArrayOfObjectsToMapDeserializer implements JsonDeserializer<RevenueReportUrlsModel> {

    public RevenueReportUrlsModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        RevenueReportUrlsModel result = new RevenueReportUrlsModel();
        JsonObject listJson = json.getAsJsonObject();

        HashMap<String,String> parceData = new HashMap<String, String>();

        for (Map.Entry<String, JsonElement> entry : listJson.entrySet()) {

            String key = entry.getKey();
            // For a single-element array, getAsString returns that element's string.
            String value = entry.getValue().getAsString();

          if(!parceData.containsKey(key)) {
              parceData.put(key, value);
          }
        }

        // Only the data field is filled; the model's other fields keep whatever its constructor
        // set.
        result.data = parceData;

        return result;
    }

}
