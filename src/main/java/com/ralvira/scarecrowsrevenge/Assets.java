/*
 * Loads and holds, in public static fields, every texture, texture region, animation, font, sound
 * and music the game uses, plus the per-day bird schedules read from a CSV file. load runs a fixed
 * sequence: sounds and music, then the day schedules, then each atlas. For each atlas it first
 * creates the Texture and then parses an XML config whose Image elements give Name, XPos, YPos,
 * Width and Height; each name is matched to a field, and an unknown name stops loading. The score
 * font config stream must be opened before the UI config is parsed, because the PlankFont entry
 * reads it. reload refreshes the five atlases in place, and playSound plays a sound only when
 * Settings.soundEnabled is set.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.Music;
import com.ralvira.framework.Sound;
import com.ralvira.framework.gl.Animation;
import com.ralvira.framework.gl.DynamicFont;
import com.ralvira.framework.gl.Texture;
import com.ralvira.framework.gl.TextureRegion;
import com.ralvira.framework.gl.XMLParser;
import com.ralvira.framework.impl.GLGame;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so the class works as a single global store. Any code can read a field
 * after load has set it; before that, each field without an initializer is still null.
 */
public class Assets {

	/**
	 * One parser is shared by all five XML configs. It is called in turn for the sky, heavenly
	 * body, landscape, game object and UI configs, each time to build a DOM and read attributes
	 * from it.
	 */
	private static XMLParser parser = new XMLParser();
	// Config file path locations. These strings are paths relative to the assets folder
	public static String fontConfigFilename = "config/scoreFontConfig.xml";
	/**
	 * Each config describes the texture of the same atlas below. The XPos, YPos, Width and Height
	 * of each of its Image entries are passed, in that order, to TextureRegion together with that
	 * texture.
	 */
	public static String gameObjectAtlasXMLFile = "config/gameObjectAtlasConfig.xml";
	public static String skyAtlasXMLFile = "config/skyAtlasConfig.xml";
	public static String heavenlyBodyAtlasXMLFile = "config/heavenlyBodyAtlasConfig.xml";
	public static String landscapeAtlasXMLFile = "config/landscapeAtlasConfig.xml";
	public static String UIAtlasXMLFile = "config/UIAtlasConfig.xml";

	// Texture atlas file path locations. These strings are paths relative to the assets folder
	public static String gameObjectAtlasFilename = "textures/gameObjectAtlas.png";
	public static String skyAtlasFilename = "textures/skyAtlas.png";
	public static String heavenlyBodyAtlasFilename = "textures/heavenlyBodyAtlas.png";
	public static String landscapeAtlasFilename = "textures/landscapeAtlas.png";
	public static String UIAtlasFilename = "textures/UIAtlas.png";
	
	/**
	 * Only loadLoadingScreen reads this path; load never uses it.
	 */
	public static String loadingScreenTextureFilename = "textures/loadingScreenTexture.png";

	/**
	 * This file is opened with readAsset from the game's file IO, just like the XML configs, so it
	 * is also a path relative to the assets folder.
	 */
	public static String dayFilename = "data/days.csv";
	/**
	 * Index 0 holds the events of day 1, index 1 those of day 2, and so on. loadDays clears and
	 * refills this same list object, so code that keeps a reference to it sees the new contents
	 * after a reload.
	 */
	public static List<ArrayList<BirdEvent>> days = new ArrayList<ArrayList<BirdEvent>>();
	
	// the loading screen is loaded separately from everything else
	public static Texture loadingScreenTexture;
	/**
	 * This region covers the whole loading screen texture, from 0,0 to its full width and height.
	 */
	public static TextureRegion loadingScreenRegion;
	
	// the sky atlas has the "morning", "noon", "sunset" and "night" sky graphics
	public static Texture skyAtlas;	
	// the heavenly body atlas has the normal sun, the sunset sun and the moon
	public static Texture heavenlyBodyAtlas;	
	// the landscape atlas has the daytime, sunset and night landscapes
	public static Texture landscapeAtlas;

	// all textures for the game objects
	public static Texture gameObjectAtlas;
	// the InputStream for the config file for the score digits
	public static InputStream scoreFontConfigInputStream;
	
	// has all the regions for the sky, heavenly bodies, and landscape backgrounds
	// sky backgrounds
	public static TextureRegion morningSkyRegion;
	/**
	 * These four regions are filled by loadBackgroundTextureRegions from the MorningSky, NoonSky,
	 * SunsetSky and NightSky entries of the sky config. If one of these names is missing from the
	 * config, its field is left as it was.
	 */
	public static TextureRegion noonSkyRegion;
	public static TextureRegion sunsetSkyRegion;
	public static TextureRegion nightSkyRegion;

	// heavenly body backgrounds
	public static TextureRegion sunNormalRegion;
	/**
	 * Filled from the SunNormal, Moon and SunSunset entries of the heavenly body config, each as a
	 * region on heavenlyBodyAtlas.
	 */
	public static TextureRegion moonRegion;
	public static TextureRegion sunSunsetRegion;

	// landscape backgrounds
	public static TextureRegion daytimeLandscapeRegion;
	/**
	 * Filled from the DaytimeLandscape, NightLandscape and SunsetLandscape entries of the
	 * landscape config, each as a region on landscapeAtlas.
	 */
	public static TextureRegion nightLandscapeRegion;
	public static TextureRegion sunsetLandscapeRegion;

	// main atlas with all of the game objects such as the birds, eggs, feathers, scarecrow, etc.
	public static Animation armorAliveAnim;
	/**
	 * armorAliveAnim and armorDazedAnim each get seven frames, taken from ArmorAlive1 to
	 * ArmorAlive7 and ArmorDazed1 to ArmorDazed7. armorHitRegion is a single frame.
	 */
	public static Animation armorDazedAnim;
	public static TextureRegion armorHitRegion;

	/**
	 * The bombard bird uses single regions, with no animation, for its alive and hit states and
	 * for its bomb.
	 */
	public static TextureRegion bombardAliveRegion;
	public static TextureRegion bombardHitRegion;
	public static TextureRegion bombardBombRegion;

	public static Animation bomberAliveAnim;
	public static TextureRegion bomberHitRegion;

	/**
	 * The fast and slow birds each have an active animation of six frames and an inactive
	 * animation of three frames.
	 */
	public static Animation fastbirdActiveAnim;
	public static Animation fastbirdInactiveAnim;
	public static Animation slowbirdActiveAnim;
	public static Animation slowbirdInactiveAnim;

	/**
	 * The intact, humming, fire, default and exploding birds each have an alive animation. The
	 * lightning bird has an inactive animation and a single active region.
	 */
	public static Animation intactAliveAnim;
	public static Animation hummingAliveAnim;
	public static TextureRegion hummingHitRegion;
	public static Animation fireAliveAnim;
	public static Animation lightningInactiveAnim;
	public static TextureRegion lightningActiveRegion;
	public static Animation defaultAliveAnim;
	public static TextureRegion defaultHitRegion;
	public static Animation explodingAliveAnim;
	
	/**
	 * The split bird has a three-frame alive animation and a single hit region.
	 */
	public static Animation splitAliveAnim;
	public static TextureRegion splitHitRegion;

	/**
	 * The egg is shown either intact or as two broken halves, each with its own region.
	 */
	public static TextureRegion intactEggRegion;
	public static TextureRegion eggBrokenTopRegion;
	public static TextureRegion eggBrokenBottomRegion;

	/**
	 * Eight feather colours, each filled from a config entry named after its colour followed by
	 * Feather.
	 */
	public static TextureRegion blackFeatherRegion;
	public static TextureRegion blueFeatherRegion;
	public static TextureRegion yellowFeatherRegion;
	public static TextureRegion greenFeatherRegion;
	public static TextureRegion orangeFeatherRegion;
	public static TextureRegion greyFeatherRegion;
	public static TextureRegion purpleFeatherRegion;
	public static TextureRegion redFeatherRegion;
	
	/**
	 * Each of the five scarecrow poses has a normal region and an Invincible region. On top of
	 * these there are single dazed and on-fire regions.
	 */
	public static TextureRegion scarecrowCenterRegion;
	public static TextureRegion scarecrowCenterLeftRegion;
	public static TextureRegion scarecrowCenterRightRegion;
	public static TextureRegion scarecrowFarLeftRegion;
	public static TextureRegion scarecrowFarRightRegion;
	public static TextureRegion scarecrowCenterInvincibleRegion;
	public static TextureRegion scarecrowCenterLeftInvincibleRegion;
	public static TextureRegion scarecrowCenterRightInvincibleRegion;
	public static TextureRegion scarecrowFarLeftInvincibleRegion;
	public static TextureRegion scarecrowFarRightInvincibleRegion;
	public static TextureRegion scarecrowDazedRegion;
	public static TextureRegion scarecrowOnFireRegion;
	
	/**
	 * One region for each combo size from two to six birds, filled from TwoBirdCombo through
	 * SixBirdCombo.
	 */
	public static TextureRegion twoBirdComboRegion;
	public static TextureRegion threeBirdComboRegion;
	public static TextureRegion fourBirdComboRegion;
	public static TextureRegion fiveBirdComboRegion;
	public static TextureRegion sixBirdComboRegion;

	public static TextureRegion rockRegion;

	/**
	 * dayDigits[d] holds the region from the entry named Day followed by d, for d from 0 to 9. The
	 * array is created anew on every call to loadGameObjectTextureRegions.
	 */
	public static TextureRegion dayDigits[];
	public static TextureRegion daySignRegion;

	/**
	 * fireballAnim and explosionAnim have six frames each, and skeletonAnim has nine.
	 */
	public static Animation fireballAnim;
	public static Animation skeletonAnim;
	public static Animation explosionAnim;
	
	// the UI atlas has all the texture regions for all the menu buttons, text, etc.
	public static Texture UIAtlas;
	
	// main menu and pause menu
	public static TextureRegion mainMenuRegion;
	/**
	 * The main menu, play sign, pause button and pause menu regions all come from the UI config
	 * and are built on UIAtlas.
	 */
	public static TextureRegion playSignActiveRegion;
	public static TextureRegion playSignGreyedRegion;
	public static TextureRegion pauseButtonRegion;
	public static TextureRegion pauseMenuRegion;
	/**
	 * plankFontRegion and scoreFont both come from the PlankFont entry. scoreFont uses only that
	 * entry's x and y plus scoreFontConfigInputStream, not its width or height.
	 */
	public static TextureRegion plankFontRegion;

	public static DynamicFont scoreFont;

	// all the texture regions for the strikes display
	public static TextureRegion zeroStrikesRegion;
	/**
	 * One region for each strike count from zero to three, filled from ZeroStrikes to
	 * ThreeStrikes.
	 */
	public static TextureRegion oneStrikeRegion;
	public static TextureRegion twoStrikesRegion;
	public static TextureRegion threeStrikesRegion;

	/**
	 * The end-of-day regions, the menu button and the background shadow also come from the UI
	 * config.
	 */
	public static TextureRegion gameWonRegion;
	public static TextureRegion dayFailedRegion;
	public static TextureRegion menuButtonRegion;
	public static TextureRegion backgroundShadowRegion;

	// all the sound effects
	public static Sound buzzerSound;
	/**
	 * These single sounds are created once each in loadSoundsAndMusic.
	 */
	public static Sound dayFailedSound;
	public static Sound slowDownSound;
	public static Sound speedUpSound;
	public static Sound explodingBirdSound;
	/**
	 * Each sound array holds the numbered files of one effect. For example, armorClankSounds[0] to
	 * [5] hold armorclank1 to armorclank6, so file N sits at index N - 1.
	 */
	public static Sound armorClankSounds[];
	public static Sound eagleSound;

	/**
	 * fireBirdSounds has three entries and scarecrowCackleSounds has eight. Both sizes are fixed
	 * where the arrays are created.
	 */
	public static Sound fireBirdSounds[];
	public static Sound scarecrowCackleSounds[];

	/**
	 * birdHitSounds is filled from the impact files and birdSqueakSounds from the birdsqueak
	 * files, eight and seven entries respectively.
	 */
	public static Sound birdHitSounds[];
	public static Sound birdSqueakSounds[];

	/**
	 * shootSounds is filled from the slingshot files, so the field name and the file names differ.
	 */
	public static Sound buttonClickSounds[];
	public static Sound shootSounds[];

	public static Sound eggCrackSounds[];

	public static Sound birdCackleSounds[];
	
	public static Sound bombardBombDropSounds[];
	
	public static Sound scarecrowGruntSounds[];
	
	public static Sound bombardExplosionSounds[];

	/**
	 * Unlike the other arrays, file numbers here start at 2. See where the array is filled.
	 */
	public static Sound comboSounds[];

	// the music
	public static Music gameplayMusic;
	/**
	 * All three tracks are set to loop when created. Starting and stopping them is up to their
	 * callers.
	 */
	public static Music mainMenuMusic;
	public static Music gameWonMusic;

	/**
	 * Loads only the loading screen texture.
	 * All other assets are loaded in Assets.load()
	 */
	public static void loadLoadingScreen(GLGame game) {
		// This needs only the GLGame and none of the other assets, so it can run before load and
		// on its own.
		loadingScreenTexture = new Texture(game, loadingScreenTextureFilename);
		// The region spans the full texture, so the whole image is drawn rather than a part of an
		// atlas.
		loadingScreenRegion = new TextureRegion(loadingScreenTexture, 0, 0, loadingScreenTexture.width, loadingScreenTexture.height);
	}

	/**
	 * Function to load all game assets.
	 */
	public static void load(GLGame game) {
		// load sound and music objects
		loadSoundsAndMusic(game);

		// load day data from .csv file
		loadDays(game);
		
		
		// grab the sky atlas
		skyAtlas = new Texture(game, skyAtlasFilename);

		// grab the heavenly atlas
		heavenlyBodyAtlas = new Texture(game, heavenlyBodyAtlasFilename);

		// grab the landscap atlas
		landscapeAtlas = new Texture(game, landscapeAtlasFilename);

		//grab the InputStreams for the sky atlas config file, the heavenly body atlas config file, and the landscape atlas config file and send them to
		//  the TextureRegion loading function
		try {
			// The three textures created above must exist before this call, because every region
			// is built on skyAtlas, heavenlyBodyAtlas or landscapeAtlas. All three streams are
			// opened before the call starts, so if any one file is missing, the error below is
			// thrown before anything is parsed.
			loadBackgroundTextureRegions(game.getFileIO().readAsset(skyAtlasXMLFile), game.getFileIO().readAsset(heavenlyBodyAtlasXMLFile), game.getFileIO().readAsset(landscapeAtlasXMLFile));
		} catch (IOException e) {
			// A missing file becomes an unchecked error that stops load at this point, so the game
			// object atlas, the font config and the UI atlas are not loaded.
			throw new RuntimeException("Unable to load sky atlas, heavenly body atlas, or landscape atlas config file, check if it's properly named and in the assets/ directory.");
		}

		// grab the game object atlas
		gameObjectAtlas = new Texture(game, gameObjectAtlasFilename);

		//grab the InputStream for the game object atlas config file and send it to the TextureRegion loading function
		try {
			// gameObjectAtlas is set on the line just before, and every region made by this call
			// refers to it. If the two lines were swapped, the regions would be built on the
			// previous value, which is null on the first load.
			loadGameObjectTextureRegions(game.getFileIO().readAsset(gameObjectAtlasXMLFile));
		} catch (IOException e) {
			throw new RuntimeException("Unable to load game object atlas config file, check if it's properly named and in the assets/ directory.");
		}

		// load the scoreFont using the seperate config file
		try {
			// This only opens the stream. The stream is read later, when loadUITextureRegions
			// reaches the PlankFont entry, so this step must stay before that call.
			scoreFontConfigInputStream = game.getFileIO().readAsset(Assets.fontConfigFilename);
		} catch (IOException e) {
			throw new RuntimeException("Unable to load scoreFont config file, check if it's properly named and in the assets/ directory.");
		}
		
		// grab the UI atlas
		UIAtlas = new Texture(game, UIAtlasFilename);

		//grab the InputStream for the UI atlas config file and send it to the TextureRegion loading function
		try {
			// The UI region loader reads both UIAtlas, set just above, and
			// scoreFontConfigInputStream, opened earlier, so both must be set before this call.
			loadUITextureRegions(game.getFileIO().readAsset(UIAtlasXMLFile));
		} catch (IOException e) {
			throw new RuntimeException("Unable to load UI atlas config file, check if it's properly named and in the assets/ directory.");
		}
	}

	/**
	 * Reads days.csv into days, one list per day. Rows must be sorted by day number, starting at 1
	 * with no gaps. The last day has no following row to trigger its add, so it is added after the
	 * loop. A file with only the header line still yields one empty day. Each call replaces the
	 * days read before, so loading again, when the game is started anew, does not repeat them.
	 */
	private static void loadDays(GLGame game) {
		// Days are numbered from 1. This counter holds the day whose events currentDay is
		// currently collecting.
		int currentDayNumber = 1;
		BirdEvent newBird;
		ArrayList<BirdEvent> currentDay = new ArrayList<BirdEvent>();
		days.clear();
		
		try {
			// If readAsset fails, the exception is caught below and only printed. Since days was
			// already cleared, it is left empty.
			Scanner scanner = new Scanner(game.getFileIO().readAsset(Assets.dayFilename));
			// An empty file has no header line, so the nextLine call below throws
			// NoSuchElementException. Neither catch clause handles it, so it propagates out of
			// load.
			String[] currentBird;
			
			// ignore the first line that has the names, we already know them
			scanner.nextLine();
			
			// load all the birds and parse them
			while (scanner.hasNextLine()) {
				// A new BirdEvent is created for each row, so every list entry is its own object,
				// even when two rows hold the same values.
				newBird = new BirdEvent();
				
				String line = scanner.nextLine();
				// The columns are day, type, side, height, time, number of birds and x velocity,
				// at indices 0 to 6. split drops trailing empty fields, so a blank line, a row
				// with fewer than seven fields, or a row ending in empty fields makes an index
				// below throw ArrayIndexOutOfBoundsException.
				currentBird = line.split(",");
				
				// Type names are matched without regard to case, so armor, Armor and ARMOR all
				// give ARMORBIRD. The name SPLITTING maps to INTACTSPLITTINGBIRD.
				if (currentBird[1].equalsIgnoreCase("ARMOR")) {
					newBird.type = BirdEvent.BirdType.ARMORBIRD;
				} else if (currentBird[1].equalsIgnoreCase("DEFAULT")) {
					newBird.type = BirdEvent.BirdType.DEFAULTBIRD;
				} else if (currentBird[1].equalsIgnoreCase("BOMBARD")) {
					newBird.type = BirdEvent.BirdType.BOMBARDBIRD;
				} else if (currentBird[1].equalsIgnoreCase("BOMBER")) {
					newBird.type = BirdEvent.BirdType.BOMBERBIRD;
				} else if (currentBird[1].equalsIgnoreCase("EXPLODING")) {
					newBird.type = BirdEvent.BirdType.EXPLODINGBIRD;
				} else if (currentBird[1].equalsIgnoreCase("FAST")) {
					newBird.type = BirdEvent.BirdType.FASTBIRD;
				} else if (currentBird[1].equalsIgnoreCase("FIRE")) {
					newBird.type = BirdEvent.BirdType.FIREBIRD;
				} else if (currentBird[1].equalsIgnoreCase("HUMMING")) {
					newBird.type = BirdEvent.BirdType.HUMMINGBIRD;
				} else if (currentBird[1].equalsIgnoreCase("LIGHTNING")) {
					newBird.type = BirdEvent.BirdType.LIGHTNINGBIRD;
				} else if (currentBird[1].equalsIgnoreCase("SLOW")) {
					newBird.type = BirdEvent.BirdType.SLOWBIRD;
				} else if (currentBird[1].equalsIgnoreCase("SPLITTING")) {
					newBird.type = BirdEvent.BirdType.INTACTSPLITTINGBIRD;
				} else {
					// An unknown type throws instead of being skipped, so one misspelled type
					// stops the whole load. This RuntimeException is not caught by the IOException
					// handlers below.
					throw new RuntimeException("Invalid bird type '" + currentBird[1] + "' in csv file, check spelling.");
				}
				
				// Side is also matched without regard to case. Any text other than LEFT or RIGHT
				// leaves side untouched by this method and raises no error.
				if (currentBird[2].equalsIgnoreCase("LEFT")) {
					newBird.side = Direction.LEFT;
				} else if (currentBird[2].equalsIgnoreCase("RIGHT")) {
					newBird.side = Direction.RIGHT;
				}
				
				// Float.parseFloat accepts spaces around the number, but Integer.parseInt does
				// not. So a value such as " 3" in the count or day column throws
				// NumberFormatException, which is not caught here.
				newBird.height = Float.parseFloat(currentBird[3]);
				newBird.time = Float.parseFloat(currentBird[4]);
				newBird.numberOfBirds = Integer.parseInt(currentBird[5]);
				newBird.xVelocity = Float.parseFloat(currentBird[6]);
				
				// if bird is on new day, add the current day arrayList to the list of days and reset the current day arrayList with empty arrayList and add new bird
				if (Integer.parseInt(currentBird[0]) == currentDayNumber + 1) {
					currentDayNumber++;

					days.add(currentDay);
					currentDay = new ArrayList<BirdEvent>();
					
					currentDay.add(newBird);
				}
				// if it is still the same day, then just add the new bird
				else if (Integer.parseInt(currentBird[0]) == currentDayNumber) {
					currentDay.add(newBird);
				}
			}

			//add the last day to the list
			days.add(currentDay);
			
			// Closing the Scanner also closes the asset stream it wraps. This line runs only when
			// the loop finishes without throwing.
			scanner.close();
		} catch (FileNotFoundException e) {
			// Scanner methods do not throw IOException, so these handlers only catch a failure to
			// open the file. In that case days stays empty and load carries on with the textures.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is the first step of load. Each array size here must match the number of indices
	 * written below it, because every element is assigned explicitly by its index.
	 */
	private static void loadSoundsAndMusic(GLGame game) {
		gameplayMusic = game.getAudio().newMusic("music/gameplayambiance.mp3");
		// Looping is set right after each track is created, so every Music object is already
		// looping before any caller gets it.
		gameplayMusic.setLooping(true);
		mainMenuMusic = game.getAudio().newMusic("music/mainmenumusic.mp3");
		mainMenuMusic.setLooping(true);
		gameWonMusic = game.getAudio().newMusic("music/gamewonmusic.mp3");
		gameWonMusic.setLooping(true);

		// dayFailedSound is loaded from an mp3 file, while the other sound effects come from wav
		// files.
		dayFailedSound = game.getAudio().newSound("sounds/dayfailed.mp3");
		slowDownSound = game.getAudio().newSound("sounds/slowdown.wav");
		speedUpSound = game.getAudio().newSound("sounds/speedup.wav");
		buzzerSound = game.getAudio().newSound("sounds/buzzer.wav");

		eagleSound = game.getAudio().newSound("sounds/eaglesound.wav");
		explodingBirdSound = game.getAudio().newSound("sounds/explodingbird.wav");

		// fireBirdSounds holds firebird1 to firebird3 at indices 0 to 2. The arrays below follow
		// the same rule, file N at index N - 1, except for comboSounds.
		fireBirdSounds = new Sound[3];
		fireBirdSounds[0] = game.getAudio().newSound("sounds/firebird1.wav");
		fireBirdSounds[1] = game.getAudio().newSound("sounds/firebird2.wav");
		fireBirdSounds[2] = game.getAudio().newSound("sounds/firebird3.wav");

		scarecrowCackleSounds = new Sound[8];
		scarecrowCackleSounds[0] = game.getAudio().newSound("sounds/scarecrowcackle1.wav");
		scarecrowCackleSounds[1] = game.getAudio().newSound("sounds/scarecrowcackle2.wav");
		scarecrowCackleSounds[2] = game.getAudio().newSound("sounds/scarecrowcackle3.wav");
		scarecrowCackleSounds[3] = game.getAudio().newSound("sounds/scarecrowcackle4.wav");
		scarecrowCackleSounds[4] = game.getAudio().newSound("sounds/scarecrowcackle5.wav");
		scarecrowCackleSounds[5] = game.getAudio().newSound("sounds/scarecrowcackle6.wav");
		scarecrowCackleSounds[6] = game.getAudio().newSound("sounds/scarecrowcackle7.wav");
		scarecrowCackleSounds[7] = game.getAudio().newSound("sounds/scarecrowcackle8.wav");

		// birdHitSounds uses the impact files, so its field name and file names differ, just as
		// shootSounds uses the slingshot files and bombardExplosionSounds the bombpuff files.
		birdHitSounds = new Sound[8];
		birdHitSounds[0] = game.getAudio().newSound("sounds/impact1.wav");
		birdHitSounds[1] = game.getAudio().newSound("sounds/impact2.wav");
		birdHitSounds[2] = game.getAudio().newSound("sounds/impact3.wav");
		birdHitSounds[3] = game.getAudio().newSound("sounds/impact4.wav");
		birdHitSounds[4] = game.getAudio().newSound("sounds/impact5.wav");
		birdHitSounds[5] = game.getAudio().newSound("sounds/impact6.wav");
		birdHitSounds[6] = game.getAudio().newSound("sounds/impact7.wav");
		birdHitSounds[7] = game.getAudio().newSound("sounds/impact8.wav");

		birdSqueakSounds = new Sound[7];
		birdSqueakSounds[0] = game.getAudio().newSound("sounds/birdsqueak1.wav");
		birdSqueakSounds[1] = game.getAudio().newSound("sounds/birdsqueak2.wav");
		birdSqueakSounds[2] = game.getAudio().newSound("sounds/birdsqueak3.wav");
		birdSqueakSounds[3] = game.getAudio().newSound("sounds/birdsqueak4.wav");
		birdSqueakSounds[4] = game.getAudio().newSound("sounds/birdsqueak5.wav");
		birdSqueakSounds[5] = game.getAudio().newSound("sounds/birdsqueak6.wav");
		birdSqueakSounds[6] = game.getAudio().newSound("sounds/birdsqueak7.wav");

		buttonClickSounds = new Sound[6];
		buttonClickSounds[0] = game.getAudio().newSound("sounds/click1.wav");
		buttonClickSounds[1] = game.getAudio().newSound("sounds/click2.wav");
		buttonClickSounds[2] = game.getAudio().newSound("sounds/click3.wav");
		buttonClickSounds[3] = game.getAudio().newSound("sounds/click4.wav");
		buttonClickSounds[4] = game.getAudio().newSound("sounds/click5.wav");
		buttonClickSounds[5] = game.getAudio().newSound("sounds/click6.wav");

		armorClankSounds = new Sound[6];
		armorClankSounds[0] = game.getAudio().newSound("sounds/armorclank1.wav");
		armorClankSounds[1] = game.getAudio().newSound("sounds/armorclank2.wav");
		armorClankSounds[2] = game.getAudio().newSound("sounds/armorclank3.wav");
		armorClankSounds[3] = game.getAudio().newSound("sounds/armorclank4.wav");
		armorClankSounds[4] = game.getAudio().newSound("sounds/armorclank5.wav");
		armorClankSounds[5] = game.getAudio().newSound("sounds/armorclank6.wav");

		shootSounds = new Sound[6];
		shootSounds[0] = game.getAudio().newSound("sounds/slingshot1.wav");
		shootSounds[1] = game.getAudio().newSound("sounds/slingshot2.wav");
		shootSounds[2] = game.getAudio().newSound("sounds/slingshot3.wav");
		shootSounds[3] = game.getAudio().newSound("sounds/slingshot4.wav");
		shootSounds[4] = game.getAudio().newSound("sounds/slingshot5.wav");
		shootSounds[5] = game.getAudio().newSound("sounds/slingshot6.wav");

		eggCrackSounds = new Sound[5];
		eggCrackSounds[0] = game.getAudio().newSound("sounds/eggcrack1.wav");
		eggCrackSounds[1] = game.getAudio().newSound("sounds/eggcrack2.wav");
		eggCrackSounds[2] = game.getAudio().newSound("sounds/eggcrack3.wav");
		eggCrackSounds[3] = game.getAudio().newSound("sounds/eggcrack4.wav");
		eggCrackSounds[4] = game.getAudio().newSound("sounds/eggcrack5.wav");

		birdCackleSounds = new Sound[4];
		birdCackleSounds[0] = game.getAudio().newSound("sounds/birdcackle1.wav");
		birdCackleSounds[1] = game.getAudio().newSound("sounds/birdcackle2.wav");
		birdCackleSounds[2] = game.getAudio().newSound("sounds/birdcackle3.wav");
		birdCackleSounds[3] = game.getAudio().newSound("sounds/birdcackle4.wav");
		
		bombardBombDropSounds = new Sound[4];
		bombardBombDropSounds[0] = game.getAudio().newSound("sounds/bombardbombdrop1.wav");
		bombardBombDropSounds[1] = game.getAudio().newSound("sounds/bombardbombdrop2.wav");
		bombardBombDropSounds[2] = game.getAudio().newSound("sounds/bombardbombdrop3.wav");
		bombardBombDropSounds[3] = game.getAudio().newSound("sounds/bombardbombdrop4.wav");

		scarecrowGruntSounds = new Sound[5];
		scarecrowGruntSounds[0] = game.getAudio().newSound("sounds/scarecrowgrunt1.wav");
		scarecrowGruntSounds[1] = game.getAudio().newSound("sounds/scarecrowgrunt2.wav");
		scarecrowGruntSounds[2] = game.getAudio().newSound("sounds/scarecrowgrunt3.wav");
		scarecrowGruntSounds[3] = game.getAudio().newSound("sounds/scarecrowgrunt4.wav");
		scarecrowGruntSounds[4] = game.getAudio().newSound("sounds/scarecrowgrunt5.wav");
		
		bombardExplosionSounds = new Sound[5];
		bombardExplosionSounds[0] = game.getAudio().newSound("sounds/bombpuff1.wav");
		bombardExplosionSounds[1] = game.getAudio().newSound("sounds/bombpuff2.wav");
		bombardExplosionSounds[2] = game.getAudio().newSound("sounds/bombpuff3.wav");
		bombardExplosionSounds[3] = game.getAudio().newSound("sounds/bombpuff4.wav");
		bombardExplosionSounds[4] = game.getAudio().newSound("sounds/bombpuff5.wav");

		// Here index i holds file combo(i + 2). For example, comboSounds[0] is combo2.wav and
		// comboSounds[4] is combo6.wav, which gives the same five counts as the two- to six-bird
		// combo regions.
		comboSounds = new Sound[5];
		comboSounds[0] = game.getAudio().newSound("sounds/combo2.wav");
		comboSounds[1] = game.getAudio().newSound("sounds/combo3.wav");
		comboSounds[2] = game.getAudio().newSound("sounds/combo4.wav");
		comboSounds[3] = game.getAudio().newSound("sounds/combo5.wav");
		comboSounds[4] = game.getAudio().newSound("sounds/combo6.wav");
	}

	/**
	 * Parses the UI config and fills the menu, pause, strike and end-of-day regions, plus
	 * scoreFont. It depends on UIAtlas and scoreFontConfigInputStream, which load sets before
	 * calling it.
	 */
	private static void loadUITextureRegions(InputStream UIAtlasInputStream) {
		NodeList UIImages;
		Element e;
		String imageName;
		float x;
		float y;
		float width;
		float height;

		// The whole stream is parsed into a DOM before any region is built, so a malformed file
		// fails before any UI field changes.
		Document dom = parser.parseXmlFile(UIAtlasInputStream);

		// grab all of the images in the dom
		UIImages = dom.getElementsByTagName("Image");

		// getElementsByTagName returns Image elements at any depth, in document order. Nothing in
		// this loop changes the document, so the length stays the same for the whole loop.
		for(int i=0; i<UIImages.getLength(); i++) {
			e = (Element)UIImages.item(i);

			imageName = parser.getAttributeValue(e, "Name");
			// Positions and sizes are parsed as floats, so a non-numeric attribute value throws
			// NumberFormatException and stops loading.
			x = Float.parseFloat(parser.getAttributeValue(e, "XPos"));
			y = Float.parseFloat(parser.getAttributeValue(e, "YPos"));
			width = Float.parseFloat(parser.getAttributeValue(e, "Width"));
			height = Float.parseFloat(parser.getAttributeValue(e, "Height"));

			// Names are compared with equals, so case matters here, unlike the bird types in the
			// CSV. If a name appears twice, the later entry replaces the earlier region.
			if (imageName.equals("MainMenu")) {
				mainMenuRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("PlaySignActive")) {
				playSignActiveRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("PlaySignGreyed")) {
				playSignGreyedRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("PauseButton")) {
				pauseButtonRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("PauseMenu")) {
				pauseMenuRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("PlankFont")) {
				plankFontRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
				// The font is built from the same x and y as plankFontRegion and from the stream
				// opened in load. If load had not opened that stream first, the font would receive
				// null on the first load.
				scoreFont = new DynamicFont(Assets.UIAtlas, x, y, scoreFontConfigInputStream);
			} else if (imageName.equals("ZeroStrikes")) {
				zeroStrikesRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("OneStrike")) {
				oneStrikeRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("TwoStrikes")) {
				twoStrikesRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("ThreeStrikes")) {
				threeStrikesRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("GameWon")) {
				gameWonRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("DayFailed")) {
				dayFailedRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if (imageName.equals("MenuButton")) {
				menuButtonRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else if(imageName.equals("BackgroundShadow")) {
				backgroundShadowRegion = new TextureRegion(Assets.UIAtlas, x, y, width, height);
			} else {
				// Any name not listed, including a name meant for another atlas, throws. So a new
				// entry in the config must be matched by a new branch in this chain.
				throw new RuntimeException("Unable to load game object texture atlas because '" + imageName + "' either isn't spelled correctly or isn't accounted for in Assets.loadUITextureRegions() ");
			}
		}
	}

	/**
	 * Fills the sky, heavenly body and landscape regions from three configs, one after the other,
	 * using the same parse-and-match steps. Each name is accepted only from the config of its own
	 * atlas.
	 */
	private static void loadBackgroundTextureRegions(InputStream skyAtlasInputStream, InputStream heavenlyBodyAtlasInputStream, InputStream landscapeAtlasInputStream) {
		Document dom;
		NodeList skyImages;
		NodeList heavenlyBodyImages;
		NodeList landscapeImages;
		Element e;
		String imageName;
		float x;
		float y;
		float width;
		float height;

		// ***** SKY ATLAS *****
		dom = parser.parseXmlFile(skyAtlasInputStream);

		// grab all of the images in the dom
		skyImages = dom.getElementsByTagName("Image");

		// Sky entries are built on skyAtlas, which load creates before calling this method.
		for(int i=0; i<skyImages.getLength(); i++) {
			e = (Element)skyImages.item(i);

			imageName = parser.getAttributeValue(e, "Name");
			x = Float.parseFloat(parser.getAttributeValue(e, "XPos"));
			y = Float.parseFloat(parser.getAttributeValue(e, "YPos"));
			width = Float.parseFloat(parser.getAttributeValue(e, "Width"));
			height = Float.parseFloat(parser.getAttributeValue(e, "Height"));

			// Only these four names are accepted from the sky config. For example, a Moon entry
			// here would throw below, even though the heavenly body config accepts it.
			if (imageName.equals("MorningSky")) {
				morningSkyRegion = new TextureRegion(skyAtlas, x, y, width, height);
			} else if (imageName.equals("NoonSky")) {
				noonSkyRegion = new TextureRegion(skyAtlas, x, y, width, height);
			} else if (imageName.equals("SunsetSky")) {
				sunsetSkyRegion = new TextureRegion(skyAtlas, x, y, width, height);
			} else if (imageName.equals("NightSky")) {
				nightSkyRegion = new TextureRegion(skyAtlas, x, y, width, height);
			} else {
				throw new RuntimeException("Unable to load game object texture atlas because '" + imageName + "' either isn't spelled correctly or isn't accounted for in Assets.loadBackgroundTextureRegions() ");
			}
		}


		// ****HEAVENLY BODY ATLAS****
		dom = parser.parseXmlFile(heavenlyBodyAtlasInputStream);

		// grab all of the images in the dom
		heavenlyBodyImages = dom.getElementsByTagName("Image");

		// dom is reused for each config. The sky document is no longer needed once its loop has
		// ended.
		for(int i=0; i<heavenlyBodyImages.getLength(); i++) {
			e = (Element)heavenlyBodyImages.item(i);

			imageName = parser.getAttributeValue(e, "Name");
			x = Float.parseFloat(parser.getAttributeValue(e, "XPos"));
			y = Float.parseFloat(parser.getAttributeValue(e, "YPos"));
			width = Float.parseFloat(parser.getAttributeValue(e, "Width"));
			height = Float.parseFloat(parser.getAttributeValue(e, "Height"));

			// Heavenly body entries are built on heavenlyBodyAtlas, and only SunNormal, SunSunset
			// and Moon are accepted from this config.
			if (imageName.equals("SunNormal")) {
				sunNormalRegion = new TextureRegion(heavenlyBodyAtlas, x, y, width, height);
			} else if (imageName.equals("SunSunset")) {
				sunSunsetRegion = new TextureRegion(heavenlyBodyAtlas, x, y, width, height);
			} else if (imageName.equals("Moon")) {
				moonRegion = new TextureRegion(heavenlyBodyAtlas, x, y, width, height);
			} else {
				throw new RuntimeException("Unable to load game object texture atlas because '" + imageName + "' either isn't spelled correctly or isn't accounted for in Assets.loadBackgroundTextureRegions() ");
			}
		}


		// ****LANDSCAPE ATLAS****
		dom = parser.parseXmlFile(landscapeAtlasInputStream);

		// grab all of the images in the dom
		landscapeImages = dom.getElementsByTagName("Image");

		// Landscape entries are built on landscapeAtlas, and only the three landscape names are
		// accepted from this config.
		for(int i=0; i<landscapeImages.getLength(); i++) {
			e = (Element)landscapeImages.item(i);

			imageName = parser.getAttributeValue(e, "Name");
			x = Float.parseFloat(parser.getAttributeValue(e, "XPos"));
			y = Float.parseFloat(parser.getAttributeValue(e, "YPos"));
			width = Float.parseFloat(parser.getAttributeValue(e, "Width"));
			height = Float.parseFloat(parser.getAttributeValue(e, "Height"));

			if (imageName.equals("DaytimeLandscape")) {
				daytimeLandscapeRegion = new TextureRegion(landscapeAtlas, x, y, width, height);
			} else if (imageName.equals("SunsetLandscape")) {
				sunsetLandscapeRegion = new TextureRegion(landscapeAtlas, x, y, width, height);
			} else if (imageName.equals("NightLandscape")) {
				nightLandscapeRegion = new TextureRegion(landscapeAtlas, x, y, width, height);
			} else {
				throw new RuntimeException("Unable to load game object texture atlas because '" + imageName + "' either isn't spelled correctly or isn't accounted for in Assets.loadBackgroundTextureRegions() ");
			}
		}
	}

	/**
	 * Builds every game object region and animation frame from the game object config. It is
	 * public, unlike the other region loaders, and it needs gameObjectAtlas set first, as load
	 * does. The animations and dayDigits are created anew on each call, so the old Animation
	 * objects are replaced rather than refilled.
	 */
	public static void loadGameObjectTextureRegions(InputStream xmlInputStream) {
		NodeList images;
		Element e;
		String imageName;
		float x;
		float y;
		float width;
		float height;

		// Ten slots, one per digit, filled from Day0 to Day9. A Day entry missing from the config
		// leaves its slot null.
		dayDigits = new TextureRegion[10];
		
		// create XML document and load it
		Document dom = parser.parseXmlFile(xmlInputStream);
		
		//make the new animations
		armorAliveAnim = new Animation(0.05f, 7);
		armorDazedAnim = new Animation(0.05f, 7);
		
		bomberAliveAnim = new Animation(0.05f, 6);
		
		fastbirdActiveAnim = new Animation(0.3f, 6);
		fastbirdInactiveAnim = new Animation(0.3f, 3);
		
		slowbirdActiveAnim = new Animation(0.1f, 6);
		slowbirdInactiveAnim = new Animation(0.05f, 3);
		
		intactAliveAnim = new Animation(0.05f, 5);
		
		hummingAliveAnim = new Animation(0.05f, 2);
		
		fireAliveAnim = new Animation(0.05f, 6);
		
		lightningInactiveAnim = new Animation(0.07f, 5);
		
		defaultAliveAnim = new Animation(0.05f, 6);

		explodingAliveAnim = new Animation(0.05f, 3);
		
		splitAliveAnim = new Animation(0.05f, 3);
		
		fireballAnim = new Animation(0.05f, 6);
		
		explosionAnim = new Animation(0.03f, 6);
		
		skeletonAnim = new Animation(0.08f, 9);
		
		// grab and create all of the TextureRegions, animations, from the Assets.gameObjectAtlas
		// grab all of the images in the dom
		images = dom.getElementsByTagName("Image");

		// The loop runs once per Image element. Frames can appear in any order in the config,
		// because each name picks its own keyFrames index.
		for(int i=0; i<images.getLength(); i++) {
			e = (Element)images.item(i);

			imageName = parser.getAttributeValue(e, "Name");
			x = Float.parseFloat(parser.getAttributeValue(e, "XPos"));
			y = Float.parseFloat(parser.getAttributeValue(e, "YPos"));
			width = Float.parseFloat(parser.getAttributeValue(e, "Width"));
			height = Float.parseFloat(parser.getAttributeValue(e, "Height"));

			// Frame names count from 1 while keyFrames counts from 0, so ArmorAlive3 goes to
			// keyFrames[2]. There is no branch for a higher number such as ArmorAlive8, so that
			// name falls through to the throw at the end.
			if (imageName.equals("ArmorAlive1")) {
				armorAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorAlive2")) {
				armorAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorAlive3")) {
				armorAliveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorAlive4")) {
				armorAliveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorAlive5")) {
				armorAliveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorAlive6")) {
				armorAliveAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorAlive7")) {
				armorAliveAnim.keyFrames[6] = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("ArmorDazed1")) {
				armorDazedAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorDazed2")) {
				armorDazedAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorDazed3")) {
				armorDazedAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorDazed4")) {
				armorDazedAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorDazed5")) {
				armorDazedAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorDazed6")) {
				armorDazedAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ArmorDazed7")) {
				armorDazedAnim.keyFrames[6] = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("ArmorHit")) {
				// ArmorHit is a single region rather than an animation, just like BombardHit,
				// BomberHit, SplitHit, HummingHit and DefaultHit below.
				armorHitRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("BombardAlive")) {
				bombardAliveRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BombardHit")) {
				bombardHitRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BombardBomb")) {
				bombardBombRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BomberAlive1")) {
				bomberAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BomberAlive2")) {
				bomberAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BomberAlive3")) {
				bomberAliveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BomberAlive4")) {
				bomberAliveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BomberAlive5")) {
				bomberAliveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BomberAlive6")) {
				bomberAliveAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} 
			else if (imageName.equals("BomberHit")) {
				bomberHitRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("FastbirdActive1")) {
				fastbirdActiveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdActive2")) {
				fastbirdActiveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdActive3")) {
				fastbirdActiveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdActive4")) {
				fastbirdActiveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdActive5")) {
				fastbirdActiveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdActive6")) {
				fastbirdActiveAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdInactive1")) {
				fastbirdInactiveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdInactive2")) {
				fastbirdInactiveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FastbirdInactive3")) {
				fastbirdInactiveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("SlowbirdActive1")) {
				slowbirdActiveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdActive2")) {
				slowbirdActiveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdActive3")) {
				slowbirdActiveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdActive4")) {
				slowbirdActiveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdActive5")) {
				slowbirdActiveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdActive6")) {
				slowbirdActiveAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdInactive1")) {
				slowbirdInactiveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdInactive2")) {
				slowbirdInactiveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SlowbirdInactive3")) {
				slowbirdInactiveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("IntactAlive1")) {
				intactAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("IntactAlive2")) {
				intactAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("IntactAlive3")) {
				intactAliveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("IntactAlive4")) {
				intactAliveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("IntactAlive5")) {
				intactAliveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);


			} else if (imageName.equals("SplitAlive1")) {
				splitAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SplitAlive2")) {
				splitAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SplitAlive3")) {
				splitAliveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SplitHit")) {
				splitHitRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("HummingAlive1")) {
				hummingAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("HummingAlive2")) {
				hummingAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("HummingHit")) {
				hummingHitRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("FireAlive1")) {
				fireAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FireAlive2")) {
				fireAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FireAlive3")) {
				fireAliveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FireAlive4")) {
				fireAliveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FireAlive5")) {
				fireAliveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FireAlive6")) {
				fireAliveAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("LightningInactive1")) {
				lightningInactiveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("LightningInactive2")) {
				lightningInactiveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("LightningInactive3")) {
				lightningInactiveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("LightningInactive4")) {
				lightningInactiveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("LightningInactive5")) {
				lightningInactiveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("LightningActive")) {
				lightningActiveRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("DefaultAlive1")) {
				defaultAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("DefaultAlive2")) {
				defaultAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("DefaultAlive3")) {
				defaultAliveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("DefaultAlive4")) {
				defaultAliveAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("DefaultAlive5")) {
				defaultAliveAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("DefaultAlive6")) {
				defaultAliveAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("DefaultHit")) {
				defaultHitRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("ExplodingAlive1")) {
				explodingAliveAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ExplodingAlive2")) {
				explodingAliveAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ExplodingAlive3")) {
				explodingAliveAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("IntactEgg")) {
				intactEggRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("EggBrokenTop")) {
				eggBrokenTopRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("EggBrokenBottom")) {
				eggBrokenBottomRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BlackFeather")) {
				blackFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("BlueFeather")) {
				blueFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("YellowFeather")) {
				yellowFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("GreenFeather")) {
				greenFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("OrangeFeather")) {
				orangeFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("GreyFeather")) {
				greyFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("PurpleFeather")) {
				purpleFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("RedFeather")) {
				redFeatherRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("ScarecrowCenter")) {
				scarecrowCenterRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowCenterLeft")) {
				scarecrowCenterLeftRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowCenterRight")) {
				scarecrowCenterRightRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowFarLeft")) {
				scarecrowFarLeftRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowFarRight")) {
				scarecrowFarRightRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowCenterInvincible")) {
				scarecrowCenterInvincibleRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowCenterLeftInvincible")) {
				scarecrowCenterLeftInvincibleRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowCenterRightInvincible")) {
				scarecrowCenterRightInvincibleRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowFarLeftInvincible")) {
				scarecrowFarLeftInvincibleRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowFarRightInvincible")) {
				scarecrowFarRightInvincibleRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowDazed")) {
				scarecrowDazedRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ScarecrowOnFire")) {
				scarecrowOnFireRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("TwoBirdCombo")) {
				twoBirdComboRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("ThreeBirdCombo")) {
				threeBirdComboRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FourBirdCombo")) {
				fourBirdComboRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("FiveBirdCombo")) {
				fiveBirdComboRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("SixBirdCombo")) {
				sixBirdComboRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("Rock")) {
				rockRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);

			} else if (imageName.equals("Day0")) {
				dayDigits[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day1")) {
				dayDigits[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day2")) {
				dayDigits[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day3")) {
				dayDigits[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day4")) {
				dayDigits[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day5")) {
				dayDigits[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day6")) {
				dayDigits[6] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day7")) {
				dayDigits[7] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day8")) {
				dayDigits[8] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Day9")) {
				dayDigits[9] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("DaySign")) {
				daySignRegion = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Fireball1")) {
				fireballAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Fireball2")) {
				fireballAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Fireball3")) {
				fireballAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Fireball4")) {
				fireballAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Fireball5")) {
				fireballAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Fireball6")) {
				fireballAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Explosion1")) {
				explosionAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Explosion2")) {
				explosionAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Explosion3")) {
				explosionAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Explosion4")) {
				explosionAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Explosion5")) {
				explosionAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Explosion6")) {
				explosionAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton1")) {
				skeletonAnim.keyFrames[0] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton2")) {
				skeletonAnim.keyFrames[1] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton3")) {
				skeletonAnim.keyFrames[2] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton4")) {
				skeletonAnim.keyFrames[3] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton5")) {
				skeletonAnim.keyFrames[4] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton6")) {
				skeletonAnim.keyFrames[5] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton7")) {
				skeletonAnim.keyFrames[6] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton8")) {
				skeletonAnim.keyFrames[7] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else if (imageName.equals("Skeleton9")) {
				skeletonAnim.keyFrames[8] = new TextureRegion(gameObjectAtlas, x, y, width, height);
			} else {
				// An unmatched name throws at once, so every entry after it in the config is left
				// unprocessed.
				throw new RuntimeException("Unable to load game object texture atlas because '" + imageName + "' either isn't spelled correctly or isn't accounted for in Assets.loadGameObjectTextureRegions() ");
			}
		}
	}
	
	/*
	 * Reloads all texture atlases
	 */
	public static void reload() {
		// Each atlas is reloaded in place, so every field keeps the same Texture object and the
		// regions built on them are not rebuilt here. This needs load to have run, since a null
		// atlas field would throw NullPointerException. The loading screen texture is not
		// reloaded.
		skyAtlas.reload();
		heavenlyBodyAtlas.reload();
		landscapeAtlas.reload();
		UIAtlas.reload();
		gameObjectAtlas.reload();
	}

	/**
	 * Utility function that plays the given Sound at full volume if sound
	 * is enabled in the application's settings.
	 * 
	 * @param sound the sound to play
	 */
	public static void playSound(Sound sound) {
		// Settings.soundEnabled is checked on every call, so turning sound off takes effect at the
		// next call. While sound is off, the sound argument is never used, even if it is null.
		if (Settings.soundEnabled) {
			sound.play(1);
		}
	}
}
