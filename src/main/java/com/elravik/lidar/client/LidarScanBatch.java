/*
 * Read-only storage for scanned points. A Builder fills flat parallel arrays, with three position
 * doubles, one color and one size per point. It also grows a bounding box that is widened by each
 * point's size, and build trims the arrays to the filled length. Callers read points by index and
 * use the box to test a whole batch against a frustum or a distance. An empty batch has no box, so
 * it is never visible and never within distance.
 */
package com.elravik.lidar.client;

import java.util.Arrays;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4604;

public final class LidarScanBatch {
    /**
     * Interleaved x, y, z values: point i occupies indices 3i to 3i + 2.
     */
    private final double[] positions;
    private final int[] colors;
    private final float[] sizes;
    /**
     * Null when the batch holds no points.
     */
    private final class_238 bounds;

    private LidarScanBatch(double[] positions, int[] colors, float[] sizes, class_238 bounds) {
        this.positions = positions;
        this.colors = colors;
        this.sizes = sizes;
        this.bounds = bounds;
    }

    public static Builder builder(int capacity) {
        return new Builder(capacity);
    }

    public int size() {
        // colors is trimmed to exactly the number of added points, so its length is the point
        // count.
        return colors.length;
    }

    public double x(int index) {
        return positions[index * 3];
    }

    public double y(int index) {
        return positions[index * 3 + 1];
    }

    public double z(int index) {
        return positions[index * 3 + 2];
    }

    public int color(int index) {
        return colors[index];
    }

    public float pointSize(int index) {
        return sizes[index];
    }

    public boolean isVisible(class_4604 frustum) {
        // A null frustum skips culling and accepts any non-empty batch.
        return bounds != null && (frustum == null || frustum.method_23093(bounds));
    }

    public boolean isWithinDistance(double x, double y, double z, double maximumSquaredDistance) {
        if (bounds == null) {
            return false;
        }
        // Per-axis gap from the point to the box, zero when the point lies within that axis' span;
        // e.g. x = 10 against a box spanning 2..5 gives dx = 5. The squared sum is compared
        // directly, so callers pass a squared limit, such as 64 for a distance of 8.
        double dx = x < bounds.field_1323 ? bounds.field_1323 - x : x > bounds.field_1320 ? x - bounds.field_1320 : 0.0D;
        double dy = y < bounds.field_1322 ? bounds.field_1322 - y : y > bounds.field_1325 ? y - bounds.field_1325 : 0.0D;
        double dz = z < bounds.field_1321 ? bounds.field_1321 - z : z > bounds.field_1324 ? z - bounds.field_1324 : 0.0D;
        return dx * dx + dy * dy + dz * dz <= maximumSquaredDistance;
    }

    public static final class Builder {
        private final double[] positions;
        private final int[] colors;
        private final float[] sizes;
        private int size;
        private double minX = Double.POSITIVE_INFINITY;
        private double minY = Double.POSITIVE_INFINITY;
        private double minZ = Double.POSITIVE_INFINITY;
        private double maxX = Double.NEGATIVE_INFINITY;
        private double maxY = Double.NEGATIVE_INFINITY;
        private double maxZ = Double.NEGATIVE_INFINITY;

        /**
         * Capacity is fixed; adding more points than the capacity throws
         * ArrayIndexOutOfBoundsException.
         */
        private Builder(int capacity) {
            positions = new double[capacity * 3];
            colors = new int[capacity];
            sizes = new float[capacity];
        }

        public void add(class_243 position, int color, float pointSize) {
            int index = size * 3;
            positions[index] = position.field_1352;
            positions[index + 1] = position.field_1351;
            positions[index + 2] = position.field_1350;
            colors[size] = color;
            sizes[size] = pointSize;
            size++;
            // Each point widens the box by its size on every side; a point at x = 3 with size 0.5
            // covers 2.5 to 3.5 on x.
            minX = Math.min(minX, position.field_1352 - pointSize);
            minY = Math.min(minY, position.field_1351 - pointSize);
            minZ = Math.min(minZ, position.field_1350 - pointSize);
            maxX = Math.max(maxX, position.field_1352 + pointSize);
            maxY = Math.max(maxY, position.field_1351 + pointSize);
            maxZ = Math.max(maxZ, position.field_1350 + pointSize);
        }

        public int size() {
            return size;
        }

        public LidarScanBatch build() {
            // With no points the min and max fields still hold infinities, so no box is built.
            class_238 batchBounds = size == 0 ? null
                : new class_238(minX, minY, minZ, maxX, maxY, maxZ);
            // A full builder hands over its own arrays without copying; otherwise copies trimmed
            // to the added points are made.
            return new LidarScanBatch(size == colors.length ? positions : Arrays.copyOf(positions, size * 3),
                size == colors.length ? colors : Arrays.copyOf(colors, size),
                size == sizes.length ? sizes : Arrays.copyOf(sizes, size),
                batchBounds);
        }
    }
}
