package com.dalrilor.bpen.network;

import ad.b0_2;
import ad.d0_2;
import ad.f0_2;
import ad.f_2;
import ad.g_2;
import ad.j0_2;
import ad.k0_2;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.s_2;

import java.io.IOException;
import java.io.StringReader;

import r7.c_2;

public class FirmwareApi {

    public static String baseUrl = "";
    public static String firmwareCheckPath = "";

    public final static b0_2 jsonMediaType = b0_2.a_2.b("application/json; charset=utf-8");

    static {
        baseUrl = "https://api.drameren.example/";
        firmwareCheckPath = "/SmartPen/API/v1/firmwareCheck";
    }

    public static void postFirmwareCheck(JsonObject json, final FirmwareCallback callback) {
        final j0_2 requestBody = j0_2.create(jsonMediaType, json.toString());
        final f0_2 request = new f0_2.a_2().f(baseUrl + firmwareCheckPath)
                .d("POST", requestBody).a();
        new d0_2().a(request).enqueue(new g_2() {
            @Override public void onFailure(f_2 call, IOException e) {
                StringReader reader = new StringReader("");
                JsonElement element;
                // Parse the whole text as a single JSON document
                try {
                    r7.a_2 jsonReader = new r7.a_2(reader);
                    element = s_2.a(jsonReader);
                    // 10: end of document
                    if (!(element instanceof JsonNull) && jsonReader.o0() != 10) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (c_2 exception) {
                    throw new JsonSyntaxException(exception);
                } catch (IOException exception) {
                    throw new JsonIOException(exception);
                } catch (NumberFormatException exception) {
                    throw new JsonSyntaxException(exception);
                }
                JsonObject object = null;
                // An empty text parses to JSON null, which is no object
                if (element instanceof JsonObject) {
                    object = element.getAsJsonObject();
                }
                callback.onFailure(object);

            }
            @Override public void onResponse(f_2 call, k0_2 response) {
                try {
                    String jsonResponse = response.g.string();
                    StringReader reader = new StringReader(jsonResponse);
                    JsonElement element;
                    // Parse the whole text as a single JSON document
                    try {
                        r7.a_2 jsonReader = new r7.a_2(reader);
                        element = s_2.a(jsonReader);
                        // 10: end of document
                        if (!(element instanceof JsonNull) && jsonReader.o0() != 10) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    } catch (c_2 exception) {
                        throw new JsonSyntaxException(exception);
                    } catch (IOException exception) {
                        throw new JsonIOException(exception);
                    } catch (NumberFormatException exception) {
                        throw new JsonSyntaxException(exception);
                    }
                    JsonObject object = element.getAsJsonObject();

                    callback.onSuccess(object);
                } catch (Exception e) {
                    // Errors while reading or handling the response are ignored
                }
            }
        });
    }
}
