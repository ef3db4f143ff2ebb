/*
 * Samples entity bounds for scanner rays on the client. prepare captures each entity together with
 * its bounds once, and findClosest and outlineDirections then work only from those captured
 * bounds. findClosest returns the nearest bounds hit along one ray within range. outlineDirections
 * spends a ray budget on the nearest entities inside the view cone and returns directions from the
 * origin toward pseudo-random points inside their bounds. The points depend only on the sampling
 * seed, the entity id and the sample index, so the same inputs give the same directions.
 */
package com.elravik.lidar.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public final class EntitySurfaceSampler {
    // Detail rays spent on each visible entity; also limits how many entities a budget covers.
    private static final int DETAIL_RAYS_PER_ENTITY = 160;
    /**
     * Tolerance used to reject hits at effectively zero distance and near-zero offsets from the
     * origin.
     */
    private static final double EPSILON = 1.0E-7D;

    private EntitySurfaceSampler() {}

    /**
     * Stream.toList returns an unmodifiable list; an empty collection gives an empty list.
     */
    public static List<PreparedEntity> prepare(Collection<class_1297> entities) {
        return entities.stream()
            .map(entity -> new PreparedEntity(entity, entity.method_5829()))
            .toList();
    }

    public static SurfaceHit findClosest(class_243 origin, class_243 direction, double range, List<PreparedEntity> entities) {
        SurfaceHit closest = null;
        // Starting at range means hits beyond range are ignored, and null is returned when no
        // bounds are hit closer.
        double closestDistance = range;
        class_243 end = origin.method_1019(direction.method_1021(range));
        for (PreparedEntity entity : entities) {
            Optional<class_243> location = entity.bounds().method_992(origin, end);
            if (location.isEmpty()) {
                continue;
            }
            double distance = origin.method_1022(location.get());
            // Hits at effectively zero distance are skipped, and the strict comparison keeps the
            // earlier of two equally distant entities.
            if (distance >= EPSILON && distance < closestDistance) {
                closest = new SurfaceHit(entity.entity(), location.get(), distance);
                closestDistance = distance;
            }
        }
        return closest;
    }

    public static List<class_243> outlineDirections(class_243 origin, class_243 look, float horizonFov, double range,
            List<PreparedEntity> entities, int rayBudget, long samplingSeed) {
        // A non-positive budget or an empty entity list gives no directions.
        if (rayBudget <= 0 || entities.isEmpty()) {
            return List.of();
        }
        double halfFov = Math.toRadians(horizonFov * 0.5D);
        // Keeps entities whose bounding sphere reaches the view cone and range, sorts them by
        // squared distance to their centres, and caps the count at budget / 160 but never below
        // one; e.g. a budget of 500 allows 3 entities, and a budget of 100 still allows 1.
        List<PreparedEntity> nearestVisible = entities.stream()
            .filter(entity -> isInsideView(origin, look, halfFov, range, entity.bounds()))
            .sorted(Comparator.comparingDouble(entity -> origin.method_1025(entity.bounds().method_1005())))
            .limit(Math.max(1, rayBudget / DETAIL_RAYS_PER_ENTITY))
            .toList();
        if (nearestVisible.isEmpty()) {
            return List.of();
        }

        // With 2 entities in view and a budget of 500, requested is 320.
        int requested = Math.min(rayBudget, nearestVisible.size() * DETAIL_RAYS_PER_ENTITY);
        List<class_243> directions = new ArrayList<>(requested);
        int[] samples = new int[nearestVisible.size()];
        for (int i = 0; i < requested; i++) {
            // Rays go round-robin over the chosen entities, and samples holds each entity's next
            // sample index; 320 rays over 2 entities give each entity indices 0..159.
            int entityIndex = i % nearestVisible.size();
            PreparedEntity entity = nearestVisible.get(entityIndex);
            class_243 target = sampleBounds(entity, samples[entityIndex]++, samplingSeed);
            class_243 delta = target.method_1020(origin);
            // Points that coincide with the origin are dropped, so the result can hold fewer than
            // requested directions.
            if (delta.method_1027() > EPSILON) {
                directions.add(delta.method_1029());
            }
        }
        return directions;
    }

    /**
     * Treats the bounds as a sphere around their centre whose radius is half the box diagonal. It
     * rejects the sphere when its near edge lies beyond range or the origin sits at the centre.
     * Otherwise it accepts the sphere when the angle between look and the centre direction is
     * within half the FOV plus the sphere's angular radius. look is used directly in the dot
     * product, so it must be unit length for the angle to be correct.
     */
    private static boolean isInsideView(class_243 origin, class_243 look, double halfFov, double range, class_238 bounds) {
        class_243 center = bounds.method_1005();
        class_243 centerDelta = center.method_1020(origin);
        double distance = centerDelta.method_1033();
        // For a 0.6 × 1.8 × 0.6 box this is sqrt(0.09 + 0.81 + 0.09), about 0.995.
        double radius = Math.sqrt(class_3532.method_33723((bounds.field_1320 - bounds.field_1323) * 0.5D)
            + class_3532.method_33723((bounds.field_1325 - bounds.field_1322) * 0.5D)
            + class_3532.method_33723((bounds.field_1324 - bounds.field_1321) * 0.5D));
        if (distance - radius > range || distance < EPSILON) {
            return false;
        }
        // The clamp keeps rounding error from pushing the cosine outside [-1, 1], where acos would
        // return NaN.
        double angle = Math.acos(class_3532.method_15350(centerDelta.method_1029().method_1026(look), -1.0D, 1.0D));
        return angle <= halfFov + Math.atan2(radius, distance);
    }

    private static class_243 sampleBounds(PreparedEntity entity, int sample, long samplingSeed) {
        // Multiplication binds tighter than XOR, so the entity id and the sample index are each
        // multiplied by their own constant before both are XORed into the sampling seed. sample is
        // promoted to long before it is multiplied.
        long seed = mix64(samplingSeed ^ entity.entity().method_5628() * 0xD1B54A32D192ED03L ^ sample * 0x9E3779B97F4A7C15L);
        class_238 bounds = entity.bounds();
        // Each axis uses a seed offset by a different constant, so the three interpolation factors
        // in [0, 1) are drawn independently between the bounds on that axis.
        return new class_243(
            class_3532.method_16436(randomUnit(seed), bounds.field_1323, bounds.field_1320),
            class_3532.method_16436(randomUnit(seed + 0x632BE59BD9B4E019L), bounds.field_1322, bounds.field_1325),
            class_3532.method_16436(randomUnit(seed + 0xC6BC279692B5CC83L), bounds.field_1321, bounds.field_1324)
        );
    }

    // SplitMix64 finalizer.
    private static long mix64(long value) {
        value = (value ^ value >>> 30) * 0xbf58476d1ce4e5b9L;
        value = (value ^ value >>> 27) * 0x94d049bb133111ebL;
        return value ^ value >>> 31;
    }

    // Maps the top 53 bits of the mixed seed to [0, 1).
    private static double randomUnit(long seed) {
        return (mix64(seed) >>> 11) * (1.0D / (1L << 53));
    }

    /**
     * An entity paired with the bounds that prepare captured for it.
     */
    public record PreparedEntity(class_1297 entity, class_238 bounds) {}

    /**
     * distance is measured from the ray origin to location.
     */
    public record SurfaceHit(class_1297 entity, class_243 location, double distance) {}
}
