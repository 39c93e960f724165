/*
 * Turns game events into sounds through Assets.playSound, most of them picking one variant at
 * random from an array with World.random. Some events add extra sounds by chance. Each chance is a
 * separate Math.random roll, so several extras can play together. Every array used here must hold
 * at least one sound for a variant to be picked.
 */
package com.ralvira.scarecrowsrevenge;

public final class WorldSoundListener {
	public static void shootSound() {
		
		Assets.playSound(Assets.shootSounds[World.random.nextInt(Assets.shootSounds.length)]);
		
		// Math.random returns a value in [0, 1), so a roll above 0.8 adds a cackle about one shot
		// in five.
		if (Math.random() > .8d) {
			Assets.playSound(Assets.scarecrowCackleSounds[World.random.nextInt(Assets.scarecrowCackleSounds.length)]);
		}
	}
	
	public static void slowBirdSound() {
		Assets.playSound(Assets.slowDownSound);
	}
	
	public static void buttonClickSound() {
		Assets.playSound(Assets.buttonClickSounds[World.random.nextInt(Assets.buttonClickSounds.length)]);
	}
	
	public static void fastBirdSound() {
		Assets.playSound(Assets.speedUpSound);
	}
	
	public static void eggCrackSound() {
		Assets.playSound(Assets.eggCrackSounds[World.random.nextInt(Assets.eggCrackSounds.length)]);
	}
	
	public static void intactSplittingBirdSound() {
		Assets.playSound(Assets.bombardExplosionSounds[World.random.nextInt(Assets.bombardExplosionSounds.length)]);
	}
	
	public static void hummingBirdSound() {
	}
	
	public static void lightningBirdSound() {
		Assets.playSound(Assets.eagleSound);
	}
	
	public static void armorBirdClankSound() {
		Assets.playSound(Assets.armorClankSounds[World.random.nextInt(Assets.armorClankSounds.length)]);
	}
	
	public static void fireBirdSound() {
		Assets.playSound(Assets.fireBirdSounds[World.random.nextInt(Assets.fireBirdSounds.length)]);
	}
	
	public static void bombardExplosionSound() {
		Assets.playSound(Assets.bombardExplosionSounds[World.random.nextInt(Assets.bombardExplosionSounds.length)]);
	}
	
	public static void birdHitSound() {
		Assets.playSound(Assets.birdHitSounds[World.random.nextInt(Assets.birdHitSounds.length)]);
		
		// About half of all hits add a squeak, and, with a separate roll, about three in ten add a
		// cackle.
		if (Math.random() > .5d) {
			Assets.playSound(Assets.birdSqueakSounds[World.random.nextInt(Assets.birdSqueakSounds.length)]);
		}
		
		if (Math.random() > .7d) {
			Assets.playSound(Assets.scarecrowCackleSounds[World.random.nextInt(Assets.scarecrowCackleSounds.length)]);
		}
	}
	
	public static void explodingBirdSound() {
		Assets.playSound(Assets.explodingBirdSound);
	}
	
	public static void scarecrowGruntSound() {
		Assets.playSound(Assets.scarecrowGruntSounds[World.random.nextInt(Assets.scarecrowGruntSounds.length)]);
	}
	
	public static void eggDropSound() {
		Assets.playSound(Assets.bombardBombDropSounds[World.random.nextInt(Assets.bombardBombDropSounds.length)]);
	}
	
	public static void bombardBombDropSound() {
		Assets.playSound(Assets.bombardBombDropSounds[World.random.nextInt(Assets.bombardBombDropSounds.length)]);
	}
	
	public static void birdMissedSound() {
		Assets.playSound(Assets.buzzerSound);
		
		// Every miss plays the buzzer and then one randomly chosen bird cackle.
		Assets.playSound(Assets.birdCackleSounds[World.random.nextInt(Assets.birdCackleSounds.length)]);
	}
	
	public static void dayFailedSound() {
		Assets.playSound(Assets.dayFailedSound);
	}
	
	public static void comboSound(int comboNumber) {
		// Valid combo numbers run from 2 to comboSounds.length + 1; any other number indexes
		// outside the array and throws.
		int comboIndex = comboNumber - 2;	//a combo of 2 plays the sound at index 0
		Assets.playSound(Assets.comboSounds[comboIndex]);
	}
}
