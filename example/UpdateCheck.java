// Does the Bukkit server's part: creates the plug-in and runs both update checks.
// After the build: java -cp target/classes example/UpdateCheck.java VERSION URL
import me.PS.updater.Updater;

public class UpdateCheck {
	public static void main(String[] args) {
		Updater updater = new Updater();
		for(String line : updater.start(args[0], args[1])) {
			updater.logger.info(line);
		}
		// startSec takes URL then version, reversed from start; null means no warning.
		String[] chat = updater.startSec(args[1], args[0]);
		if(chat != null) {
			for(String line : chat) {
				System.out.println(line);
			}
		}
	}
}
