package app.ads;

import com.demo.kuky.thirdadpart.entities.AdEntity;

import java.util.List;

import app.reflect.GenericType;

/**
 * Subclassing keeps List<? extends AdEntity> in the generic superclass, where it stays readable at
 * runtime despite erasure.
 */
public final class AdEntityListRequest extends GenericType<List<? extends AdEntity>> {
}
