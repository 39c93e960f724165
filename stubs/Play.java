// The start example: plays the game on the stand-in phone from a script, one command a line,
// and prints after each line the screen on show. Not picked up by surefire's default includes;
// run it with  mvn -q test -Dtest=Play [-Dscript=FILE]  (default stubs/play.txt).
//   wait S     S seconds of frames
//   tap X Y    a finger down and up at screen pixels, y down
//   tilt A     an accelerometer event with y = A m/s²
//   leave      the app goes to the background
//   return     the app comes back
package com.ralvira.scarecrowsrevenge;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Play {

	@Test
	public void play() throws Exception {
		PhoneStandIn phone = new PhoneStandIn();
		System.out.println("start: " + phone.status());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "stubs/play.txt")))) {
			String[] words = line.trim().split("\\s+");
			switch (words[0]) {
			case "wait":
				phone.run(Float.parseFloat(words[1]));
				break;
			case "tap":
				phone.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "tilt":
				phone.tilt(Float.parseFloat(words[1]));
				break;
			case "leave":
				phone.leave();
				break;
			case "return":
				phone.comeBack();
				break;
			default:
				continue;
			}
			System.out.println(line.trim() + ": " + phone.status());
		}
	}
}
