/*
 * Casts a cone of rays from the player's eye on demand, turns each block or entity hit into a
 * coloured point, and stores each scan's points as one batch in a client-side queue. scan gathers
 * the points, prepareMemory decides beforehand whether the queue has room or must be trimmed or
 * emptied, and render draws every stored batch as camera-facing quads each frame. tick and
 * ensureDimension empty the queue when the world is gone or the dimension changes, so points from
 * one dimension are never drawn in another. All state is static and shared by these calls.
 */
package com.elravik.lidar.client;

import com.elravik.lidar.registry.LidarItems;
import com.elravik.lidar.scan.MemoryFullPolicy;
import com.elravik.lidar.scan.ScanResult;
import com.elravik.lidar.scan.ScanTrigger;
import com.elravik.lidar.scan.ScannerTier;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class LidarScanManager {
    /**
     * Golden angle in radians, about 2.4; stepping each ray by it spreads the spiral arms so no
     * two rays line up radially.
     */
    private static final double GOLDEN_ANGLE = Math.PI * (3.0 - Math.sqrt(5.0));
    private static final int HOLD_RAY_COUNT = 700;
    private static final int HOLD_SCAN_INTERVAL_TICKS = 4;
    /**
     * 50 stored hold scans at one per 4 ticks is 200 ticks, which memoryUsedDisplay shows as the
     * 10 s window.
     */
    private static final int HOLD_MEMORY_SCANS = 50;
    private static final float HOLD_POINT_SCALE = 0.60f;
    // Base billboard size for scan points.
    private static final float MAX_POINT_SIZE = 0.026f;
    private static final float ENTITY_POINT_SCALE = 0.60f;
    private static final int SURFACE_COLOR = 0xFF55FFD6;
    private static final int ENTITY_COLOR = 0xFFB04CFF;
    private static final int PLAYER_COLOR = 0xFFFF4FA3;
    private static final int ORE_COLOR = 0xFFFFFF00;
    private static final int IMPORTANT_BLOCK_COLOR = 0xFF1746C8;

    /**
     * Stored scans, oldest first; trimming removes from the front and new scans are added at the
     * back.
     */
    private static final ArrayDeque<LidarScanBatch> BATCHES = new ArrayDeque<>();
    /**
     * Dimension the stored points belong to; null until the first world is seen and after leaving
     * one.
     */
    private static class_5321<class_1937> pointDimension;
    /**
     * Grows by one on every scan that reaches ray casting, hold or not, and drives the hold
     * rotation and the entity sampling seed.
     */
    private static long scanSequence;
    /**
     * Long.MIN_VALUE means no hold scan since the last clear.
     */
    private static long lastHoldScanTick = Long.MIN_VALUE;

    private LidarScanManager() {
    }

    public static void scan(ScannerTier tier) {
        scan(tier, ScanTrigger.MANUAL);
    }

    /**
     * Returns UNAVAILABLE without touching memory when there is no player or level, under sun
     * vision, or when a hold scan comes too soon; MEMORY_FULL when prepareMemory refuses;
     * otherwise SUCCESS after storing one batch.
     */
    public static ScanResult scan(ScannerTier tier, ScanTrigger trigger) {
        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        class_638 level = minecraft.field_1687;
        if (player == null || level == null || LidarClientState.hasSunVision()) {
            return ScanResult.UNAVAILABLE;
        }
        ensureDimension(level);

        long gameTime = level.method_8510();
        boolean holdScan = trigger == ScanTrigger.HOLD && tier.supportsHoldDownMode();
        // The sentinel check comes first so that gameTime minus Long.MIN_VALUE is never
        // computed, since that would overflow. Hold scans then fire at most once every 4 ticks.
        if (holdScan && lastHoldScanTick != Long.MIN_VALUE
                && gameTime - lastHoldScanTick < HOLD_SCAN_INTERVAL_TICKS) {
            return ScanResult.UNAVAILABLE;
        }

        // Memory rules follow the best tier the player carries, which may differ from the tier
        // doing the scan; the scanning tier is the fallback only when none is found.
        ScannerTier memoryTier = LidarItems.bestTier(player);
        if (memoryTier == null) {
            memoryTier = tier;
        }
        if (!prepareMemory(memoryTier)) {
            if (trigger == ScanTrigger.MANUAL) {
                player.method_7353(class_2561.method_43471("message.lidar.memory_full"), true);
            }
            return ScanResult.MEMORY_FULL;
        }
        // Recorded only after memory is accepted, so a refused hold scan does not start a new
        // 4-tick wait. For example, a hold scan at tick 100 blocks ticks 101 to 103 and allows
        // 104.
        if (holdScan) lastHoldScanTick = gameTime;

        int requestedRays = holdScan ? HOLD_RAY_COUNT : LidarClientState.effectiveRayCount(tier);
        int range = LidarClientState.selectedDistance(tier);
        float fov = holdScan ? LidarClientState.holdFov(tier) : LidarClientState.selectedFov(tier);
        class_243 eye = player.method_5836(1.0f);
        class_243 look = player.method_5828(1.0f).method_1029();
        // When the view is almost straight up or down, a world-up reference would be nearly
        // parallel to look and give a degenerate right vector, so the x axis is used instead.
        class_243 reference = Math.abs(look.field_1351) > 0.96 ? new class_243(1.0, 0.0, 0.0)
                : new class_243(0.0, 1.0, 0.0);
        class_243 right = look.method_1036(reference).method_1029();
        class_243 up = right.method_1036(look).method_1029();
        // Half the cone width at unit distance; a 70 degree field gives tan(35 degrees), about
        // 0.70.
        double spread = Math.tan(Math.toRadians(fov * 0.5));
        long ordinal = scanSequence++;
        // Rotate the full Fibonacci pattern during Hold mode without changing its
        // angular distribution. The radius is shifted by a low-discrepancy sequence.
        double radialShift = holdScan ? fractional(ordinal * 0.7548776662466927) : 0.0;
        double angleShift = holdScan ? ordinal * Math.PI * 2.0 * 0.5698402909980532 : 0.0;
        // Hold points are drawn at 0.60 of the base size.
        float pointSize = MAX_POINT_SIZE;
        if (holdScan) pointSize *= HOLD_POINT_SCALE;

        LidarScanBatch.Builder builder = LidarScanBatch.builder(requestedRays);

        List<class_1297> detectableEntities = level.method_8333(player, player.method_5829().method_1014(range),
                LidarScanManager::isDetectableEntity);
        var preparedEntities = EntitySurfaceSampler.prepare(detectableEntities);
        boolean detailedEntities = tier.supportsFullEntityHighlight() && LidarClientState.fullEntityHighlight();
        // Entity outline rays are requested for up to half the budget, with gameTime ^ ordinal
        // as the seed.
        List<class_243> entityDirections = detailedEntities
                ? EntitySurfaceSampler.outlineDirections(eye, look, fov, range, preparedEntities, requestedRays / 2, gameTime ^ ordinal)
                : List.of();
        // Entity rays take the tail of the index range. With 700 rays and 120 outline directions,
        // indices 0 to 579 follow the spiral and 580 to 699 use the outline list.
        int normalRayBudget = requestedRays - entityDirections.size();
        class_3959.class_242 fluidMode = tier.supportsLiquidDetection() && LidarClientState.liquidDetection()
                ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348;
        for (int index = 0; index < requestedRays; index++) {
            boolean entityRay = index >= normalRayBudget;
            class_243 direction;
            if (!entityRay) {
                // Fibonacci spiral over the cone; the square root keeps the density even by area.
                double normalized = (index + 0.5) / Math.max(1, normalRayBudget);
                // Wrapping with fractional keeps the shifted value in [0, 1), so the radius never
                // exceeds the cone edge.
                if (holdScan) normalized = fractional(normalized + radialShift);
                double radius = Math.sqrt(normalized) * spread;
                double angle = index * GOLDEN_ANGLE + angleShift;
                direction = look.method_1019(right.method_1021(Math.cos(angle) * radius))
                        .method_1019(up.method_1021(Math.sin(angle) * radius)).method_1029();
            } else {
                direction = entityDirections.get(index - normalRayBudget);
            }
            class_243 end = eye.method_1019(direction.method_1021(range));
            // First pass uses the field_17558 shape mode; a miss leaves blockDistance infinite so
            // later comparisons need no null case.
            class_3965 blockHit = level.method_17742(new class_3959(eye, end,
                    class_3959.class_3960.field_17558, fluidMode, player));
            double blockDistance = blockHit.method_17783() == class_239.class_240.field_1333
                    ? Double.POSITIVE_INFINITY : eye.method_1025(blockHit.method_17784());
            // A second pass with the field_17559 shape mode can hit parts the first pass does not;
            // it replaces the first hit only for an important block that is no farther away, with
            // 1e-6 slack so the same surface counts as a tie.
            if (tier.supportsImportantBlockDetection() && LidarClientState.importantBlockDetection()) {
                class_3965 outlineHit = level.method_17742(new class_3959(eye, end,
                        class_3959.class_3960.field_17559, fluidMode, player));
                if (outlineHit.method_17783() != class_239.class_240.field_1333
                        && isImportantBlock(level, outlineHit.method_17777(), level.method_8320(outlineHit.method_17777()))) {
                    double outlineDistance = eye.method_1025(outlineHit.method_17784());
                    if (outlineDistance <= blockDistance + 1.0E-6) {
                        blockHit = outlineHit;
                        blockDistance = outlineDistance;
                    }
                }
            }
            EntitySurfaceSampler.SurfaceHit entityHit = EntitySurfaceSampler
                    .findClosest(eye, direction, range, preparedEntities);
            // The entity distance is squared to match blockDistance, a squared distance. A miss
            // leaves it infinite, so any entity hit wins, and an entity also wins a tie.
            if (entityHit != null && entityHit.distance() * entityHit.distance() <= blockDistance) {
                // With mob detection off, entity points get the ordinary surface colour, so they
                // do not stand out from blocks.
                int color = tier.supportsMobDetection() && LidarClientState.mobDetection()
                        ? (entityHit.entity() instanceof class_1657 ? PLAYER_COLOR : ENTITY_COLOR)
                        : standardSurfaceColor(tier, entityHit.distance(), range);
                // Entity points are drawn at 0.60 of the scan's point size.
                builder.add(entityHit.location(), color, pointSize * ENTITY_POINT_SCALE);
                continue;
            }
            // Rays that hit nothing within range add no point, so a batch can hold fewer points
            // than rays.
            if (blockHit.method_17783() == class_239.class_240.field_1333) continue;
            // Plain distance here, not squared, because the distance colour scales it against
            // range.
            double distance = eye.method_1022(blockHit.method_17784());
            int color = colorForHit(level, blockHit, tier, distance, range);
            // Lift the point slightly off the surface along the hit face normal.
            class_243 normal = class_243.method_24954(blockHit.method_17780().method_10163()).method_1021(0.018);
            builder.add(blockHit.method_17784().method_1019(normal), color, pointSize);
        }

        LidarScanBatch batch = builder.build();
        BATCHES.addLast(batch);
        // Only manual scans report; hold and auto scans stay silent.
        if (trigger == ScanTrigger.MANUAL) {
            player.method_7353(class_2561.method_43469(
                    "message.lidar.scan_complete", builder.size(), range), true);
        }
        return ScanResult.SUCCESS;
    }

    /**
     * Called each client tick; with no level the points are dropped and the dimension forgotten,
     * so any next world starts empty.
     */
    public static void tick(class_310 minecraft) {
        if (minecraft.field_1687 == null) {
            clear();
            pointDimension = null;
            return;
        }
        ensureDimension(minecraft.field_1687);
    }

    public static void render(class_4184 camera, class_4604 frustum, class_4597 buffers) {
        // Points are drawn only while the world is concealed; otherwise the stored batches stay in
        // memory but are not shown.
        if (!LidarVisibility.isWorldConcealed() || BATCHES.isEmpty() || buffers == null) return;
        class_243 cameraPos = camera.method_19326();
        double cx = cameraPos.field_1352;
        double cy = cameraPos.field_1351;
        double cz = cameraPos.field_1350;
        Quaternionf rotation = camera.method_23767();
        Vector3f cameraRight = new Vector3f(1, 0, 0).rotate(rotation);
        Vector3f cameraUp = new Vector3f(0, 1, 0).rotate(rotation);
        // One buffer is fetched for the whole frame and shared by every quad.
        class_4588 consumer = buffers.getBuffer(class_1921.method_49042());
        // Whole batches are skipped first by frustum and by distance, then each point is tested
        // again against 96 blocks.
        for (LidarScanBatch batch : BATCHES) {
            if (!batch.isVisible(frustum)) continue;
            // 9216 = 96 blocks squared.
            if (!batch.isWithinDistance(cx, cy, cz, 9216.0)) continue;
            for (int index = 0; index < batch.size(); index++) {
                // Offsets are taken from the camera in double precision before the cast to float,
                // so points far from the world origin keep their precision.
                double dx = batch.x(index) - cx;
                double dy = batch.y(index) - cy;
                double dz = batch.z(index) - cz;
                if (dx * dx + dy * dy + dz * dz > 9216.0) continue;
                emitBillboard(consumer, (float) dx, (float) dy, (float) dz,
                        cameraRight, cameraUp, batch.pointSize(index), batch.color(index));
            }
        }
    }

    public static boolean canAutoscan(class_746 player) {
        ScannerTier tier = LidarItems.bestTier(player);
        // True with no tier, and always true under timed memory. Otherwise it mirrors
        // prepareMemory, so a full MANUAL_CLEAR tier, or ROLLING_OPTIONAL without auto
        // optimization, refuses.
        return tier == null || usesTimedMemory(tier) || !LidarClientState.retainScans()
                || BATCHES.size() < tier.memoryCapacity()
                || tier.memoryFullPolicy() == MemoryFullPolicy.RESET_ALL
                || tier.memoryFullPolicy() == MemoryFullPolicy.ROLLING_OPTIONAL
                && LidarClientState.autoMemoryOptimization();
    }

    /**
     * Also resets the hold throttle, so the next hold scan after a clear is never delayed.
     */
    public static void clear() {
        BATCHES.clear();
        lastHoldScanTick = Long.MIN_VALUE;
    }

    public static int pointCount() {
        return BATCHES.stream().mapToInt(LidarScanBatch::size).sum();
    }

    public static int memoryUsed() {
        return BATCHES.size();
    }

    /**
     * Returns 0 with no tier and 50 under timed memory, matching the limits prepareMemory applies.
     */
    public static int memoryCapacity(class_746 player) {
        ScannerTier tier = LidarItems.bestTier(player);
        return tier == null ? 0 : usesTimedMemory(tier) ? HOLD_MEMORY_SCANS : tier.memoryCapacity();
    }

    public static String memoryUsedDisplay(ScannerTier tier) {
        if (!usesTimedMemory(tier)) return Integer.toString(BATCHES.size());
        // Shows stored hold scans as seconds: 25 batches times 4 ticks divided by 20 gives 5.0s.
        return String.format(Locale.ROOT, "%.1fs", BATCHES.size() * HOLD_SCAN_INTERVAL_TICKS / 20.0);
    }

    public static String memoryCapacityDisplay(ScannerTier tier) {
        return usesTimedMemory(tier) ? "10s" : Integer.toString(tier.memoryCapacity());
    }

    /**
     * Returns true only when the queue has room for one more batch, after removing what the policy
     * allows.
     */
    private static boolean prepareMemory(ScannerTier tier) {
        if (usesTimedMemory(tier)) {
            // Once 50 samples exist, either drop the oldest 0.2 s samples to keep a
            // 10 s rolling window or clear the whole window, depending on auto
            // memory optimization.
            if (BATCHES.size() < HOLD_MEMORY_SCANS) return true;
            if (LidarClientState.autoMemoryOptimization()) {
                while (BATCHES.size() >= HOLD_MEMORY_SCANS) BATCHES.removeFirst();
            } else {
                clear();
            }
            return true;
        }
        // With retention off every scan replaces the previous one, so at most one batch is stored.
        if (!LidarClientState.retainScans()) {
            clear();
            return true;
        }
        if (BATCHES.size() < tier.memoryCapacity()) return true;
        return switch (tier.memoryFullPolicy()) {
            case RESET_ALL -> {
                clear();
                yield true;
            }
            case ROLLING_OPTIONAL -> {
                if (!LidarClientState.autoMemoryOptimization()) yield false;
                while (BATCHES.size() >= tier.memoryCapacity()) BATCHES.removeFirst();
                yield true;
            }
            // Refusal here leads scan to report memory full; only an explicit clear frees space.
            case MANUAL_CLEAR -> false;
        };
    }

    private static void ensureDimension(class_638 level) {
        // equals on null is false, so the first level seen always clears and records its
        // dimension.
        if (!level.method_27983().equals(pointDimension)) {
            clear();
            pointDimension = level.method_27983();
        }
    }

    /**
     * Timed memory needs both the tier's hold support and the player's hold setting; either alone
     * keeps count-based memory.
     */
    private static boolean usesTimedMemory(ScannerTier tier) {
        return tier.supportsHoldDownMode() && LidarClientState.holdDownMode();
    }

    /**
     * Maps any value into [0, 1): 1.3 gives about 0.3 and -0.25 gives 0.75.
     */
    private static double fractional(double value) {
        return value - Math.floor(value);
    }

    /**
     * Priority is fluid, then ore, then important block, then the surface colour; each step
     * applies only when the tier supports it and the player has it switched on.
     */
    private static int colorForHit(class_638 level, class_3965 hit, ScannerTier tier,
            double distance, int range) {
        class_2338 pos = hit.method_17777();
        class_2680 state = level.method_8320(pos);
        class_3610 fluid = level.method_8316(pos);
        if (tier.supportsLiquidDetection() && LidarClientState.liquidDetection() && !fluid.method_15769()) {
            String id = class_7923.field_41173.method_10221(fluid.method_15772()).method_12832();
            // Any fluid whose registry path contains "lava" gets the lava colour; every other
            // fluid shares one colour.
            return id.contains("lava") ? 0xFFFF6A00 : 0xFF188CFF;
        }
        if (tier.supportsOreDetection() && LidarClientState.oreDetection() && isOre(state)) {
            return ORE_COLOR;
        }
        if (tier.supportsImportantBlockDetection() && LidarClientState.importantBlockDetection()
                && isImportantBlock(level, pos, state)) {
            return IMPORTANT_BLOCK_COLOR;
        }
        return standardSurfaceColor(tier, distance, range);
    }

    /**
     * Hue falls linearly from 0.52 at the eye to 0 at full range; distance 32 with range 64 gives
     * intensity 0.5 and hue 0.26. The top byte is forced so the result is always opaque.
     */
    private static int standardSurfaceColor(ScannerTier tier, double distance, int range) {
        if (tier.supportsDistanceColor() && LidarClientState.distanceColor()) {
            float intensity = class_3532.method_15363((float) (distance / range), 0.0f, 1.0f);
            float hue = 0.52f * (1.0f - intensity);
            return 0xFF000000 | class_3532.method_15369(hue, 0.92f, 1.0f);
        }
        return SURFACE_COLOR;
    }

    /**
     * Only entities passing method_5805 that are class_1309, class_1542 or class_1303 are sampled;
     * every other entity is ignored by scans.
     */
    private static boolean isDetectableEntity(class_1297 entity) {
        return entity.method_5805() && (entity instanceof class_1309
                || entity instanceof class_1542
                || entity instanceof class_1303);
    }

    private static boolean isOre(class_2680 state) {
        // Matches on the registry path alone, so any namespace's block ending in "_ore" counts.
        String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
        return path.endsWith("_ore") || path.equals("ancient_debris")
                || path.equals("raw_copper_block") || path.equals("raw_iron_block")
                || path.equals("raw_gold_block");
    }

    private static boolean isImportantBlock(class_638 level, class_2338 pos, class_2680 state) {
        // A block that opens a menu counts before any id test.
        if (state.method_26196(level, pos) != null) return true;
        String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
        // contains("chest") also matches any path containing that word, not only the plain chest.
        return path.contains("chest") || path.equals("barrel")
                || path.endsWith("furnace") || path.equals("smoker")
                || path.equals("spawner") || path.equals("end_portal_frame")
                || path.equals("nether_portal") || path.equals("end_gateway")
                || path.endsWith("shulker_box");
    }

    /**
     * Size is a half-width: corners lie size along right and up from the centre, so the quad side
     * is twice size. Corners go bottom-left, bottom-right, top-right, top-left to form a single
     * quad.
     */
    private static void emitBillboard(class_4588 consumer, float x, float y, float z,
            Vector3f right, Vector3f up, float size, int color) {
        float rx = right.x * size;
        float ry = right.y * size;
        float rz = right.z * size;
        float ux = up.x * size;
        float uy = up.y * size;
        float uz = up.z * size;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        // The unsigned shift keeps alpha in 0 to 255; a signed shift would give a negative value
        // for opaque colours.
        int alpha = (color >>> 24);
        consumer.method_22912(x - rx - ux, y - ry - uy, z - rz - uz).method_1336(red, green, blue, alpha);
        consumer.method_22912(x + rx - ux, y + ry - uy, z + rz - uz).method_1336(red, green, blue, alpha);
        consumer.method_22912(x + rx + ux, y + ry + uy, z + rz + uz).method_1336(red, green, blue, alpha);
        consumer.method_22912(x - rx + ux, y - ry + uy, z - rz + uz).method_1336(red, green, blue, alpha);
    }
}
