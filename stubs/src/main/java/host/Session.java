// Stand-in for a player's short session in the game, printing what the player is shown; no registry serves Minecraft.
package host;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class Session {
    private Session() {
    }

    public static void play(Loader loader) throws Exception {
        Game game = new Game(loader);
        System.out.println("Items: " + class_7923.field_41178.entries().keySet());
        game.tabs.forEach((tab, stacks) -> System.out.println("Tab " + tab.value().method_12832() + ": " + stacks));
        class_3222 player = game.join("Alex");
        System.out.println("Joined; inventory: " + inventory(game));
        game.use(class_1268.field_5808);
        game.tick(1);
        show(game, "After the Pulse scan");

        game.player.method_31548().selectedSlot = 1;
        game.hold("biosphere_scanner");
        game.use(class_1268.field_5808);
        game.tick(12);
        game.release();
        show(game, "After holding the Biosphere scanner for 12 ticks");

        System.out.println("/lidar vision normal: " + game.command(player, 4, "lidar vision normal").feedback);
        show(game, "With normal vision");
        System.out.println("/lidar vision dark: " + game.command(player, 4, "lidar vision dark").feedback);
        loader.leave();
        loader.stop();
        System.out.println("Stopped; settings saved: " + java.nio.file.Files.exists(java.nio.file.Path.of(System.getProperty("game.dir", "run"), "config", "lidar-client.json")));
    }

    private static List<String> inventory(Game game) {
        return IntStream.range(0, game.player.method_31548().method_5439())
            .mapToObj(slot -> game.player.method_31548().method_5438(slot)).filter(stack -> !stack.method_7960()).map(class_1799::toString).toList();
    }

    private static void show(Game game, String title) {
        Game.Frame frame = game.frame();
        class_1937 world = game.server.world;
        System.out.println("== " + title);
        System.out.println("  messages: " + game.player.messages);
        System.out.println("  sounds: " + world.sounds);
        System.out.println("  HUD: " + frame.hud().texts());
        System.out.println("  quads by colour: " + frame.quadsByColor());
        System.out.println("  block outline drawn: " + frame.outline());
        game.player.messages.clear();
        world.sounds.clear();
    }
}
