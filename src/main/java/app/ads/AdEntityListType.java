/*
 * Captures the generic type of a list of AdEntity subtypes as a Gson TypeToken.
 */
package app.ads;

import com.demo.kuky.thirdadpart.entities.AdEntity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AdEntityListType extends TypeToken<List<? extends AdEntity>> {
}
