/*
 * Draws one frame of the game world through a shared SpriteBatcher, back to front: sky, sun or
 * moon, landscape, game objects, then the day sign. The sky, heavenly body and landscape each draw
 * the region for the current World.Atmosphere and, while the atmosphere is transitioning, draw the
 * next region over it. The fade fraction is the ratio of atmosphereTransitionTicker to
 * ATMOSPHERE_TRANSITION_TIME. Game objects share one batch on gameObjectAtlas, and each kind picks
 * its region from its type, state and orientation. The GL colour is reset to opaque white after
 * every faded draw, so later draws start untinted.
 */
package com.ralvira.scarecrowsrevenge;

import com.ralvira.framework.gl.Animation;
import com.ralvira.framework.gl.Camera2D;
import com.ralvira.framework.gl.SpriteBatcher;
import com.ralvira.framework.gl.TextureRegion;
import com.ralvira.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

public class WorldRenderer {
	/**
	 * World-space size of the full-screen backdrop, drawn centred on the camera position so that
	 * it covers the view.
	 */
	public static final float FRUSTUM_WIDTH = 16;
	public static final float FRUSTUM_HEIGHT = 9.6f;
	GLGraphics glGraphics;
	SpriteBatcher batcher;
	World world;
	Camera2D cam;

	/**
	 * Keeps the given references and copies nothing, so changes the caller makes to world or cam
	 * show up on the next render.
	 */
	public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher, World world, Camera2D cam) {
		this.glGraphics = glGraphics;
		this.batcher = batcher;
		this.world = world;
		this.cam = cam;
	}

	/**
	 * The camera matrices are set before any batch, so every draw below uses the camera's current
	 * position and zoom.
	 */
	public void render() {

		// Set the viewport
		cam.setViewportAndMatrices();

		// The call order is the paint order: each later layer is drawn over the earlier ones.
		renderSky();
		renderHeavenlyBodies();
		renderLandscape();
		renderGameObjects();
		renderDaySign();

	}

	/**
	 * Picks the current and next sky for the atmosphere: MORNING to NOON, NOON to SUNSET, SUNSET
	 * to NIGHT, NIGHT to MORNING. The default case falls back to the morning pair.
	 */
	private void renderSky() {

		GL10 gl = glGraphics.getGL();
		// Every case leaves this at 0, so the fade below works out to just ticker /
		// ATMOSPHERE_TRANSITION_TIME.
		float skyAlpha = 0;

		// Set current and next sky region
		TextureRegion currentSkyRegion = null;
		TextureRegion nextSkyRegion = null;

		// Determine current and next sky region by frame of reference
		switch (world.atmosphere) {
		case MORNING:
			currentSkyRegion = Assets.morningSkyRegion;
			nextSkyRegion = Assets.noonSkyRegion;
			skyAlpha = 0f;
			break;

		case NOON:
			currentSkyRegion = Assets.noonSkyRegion;
			nextSkyRegion = Assets.sunsetSkyRegion;
			skyAlpha = 0f;
			break;

		case SUNSET:
			currentSkyRegion = Assets.sunsetSkyRegion;
			nextSkyRegion = Assets.nightSkyRegion;
			skyAlpha = 0f;
			break;

		case NIGHT:
			currentSkyRegion = Assets.nightSkyRegion;
			nextSkyRegion = Assets.morningSkyRegion;
			skyAlpha = 0f;
			break;

		default:
			currentSkyRegion = Assets.morningSkyRegion;
			nextSkyRegion = Assets.noonSkyRegion;
			break;
		}

		// Render current sky region
		batcher.beginBatch(Assets.skyAtlas);
		// Drawn opaque at the camera centre with the frustum size, so the sky moves with the
		// camera.
		batcher.drawSprite(cam.position.x, cam.position.y, FRUSTUM_WIDTH, FRUSTUM_HEIGHT, currentSkyRegion);
		batcher.endBatch();

		// Blend with next sky region if transitioning
		if (world.atmosphereTransitioning) {

			// Set sky alpha
			skyAlpha += (world.atmosphereTransitionTicker / World.ATMOSPHERE_TRANSITION_TIME) * (1f - skyAlpha);
			// The same fraction goes into all four channels, so the overlay gets both darker and
			// more transparent. For example, a ticker at half the transition time gives 0.5 for
			// each channel.
			gl.glColor4f(skyAlpha, skyAlpha, skyAlpha, skyAlpha);

			// Render next sky region
			batcher.beginBatch(Assets.skyAtlas);
			batcher.drawSprite(cam.position.x, cam.position.y, FRUSTUM_WIDTH, FRUSTUM_HEIGHT, nextSkyRegion);
			batcher.endBatch();

			// Reset sky alpha
			gl.glColor4f(1f, 1f, 1f, 1f);

		}

	}

	/**
	 * Uses the same current/next scheme as renderSky, but MORNING and NOON share the normal sun,
	 * and the fade is skipped in MORNING.
	 */
	private void renderHeavenlyBodies() {

		GL10 gl = glGraphics.getGL();
		float heavenlyBodyAlpha = 0;

		TextureRegion currentHeavenlyBodyRegion = null;
		TextureRegion nextHeavenlyBodyRegion = null;

		switch (world.atmosphere) {

		case MORNING:
		case NOON:
			currentHeavenlyBodyRegion = Assets.sunNormalRegion;
			nextHeavenlyBodyRegion = Assets.sunSunsetRegion;
			heavenlyBodyAlpha = 0f;
			break;

		case SUNSET:
			currentHeavenlyBodyRegion = Assets.sunSunsetRegion;
			nextHeavenlyBodyRegion = Assets.moonRegion;
			heavenlyBodyAlpha = 0f;
			break;

		case NIGHT:
			currentHeavenlyBodyRegion = Assets.moonRegion;
			nextHeavenlyBodyRegion = Assets.sunNormalRegion;
			heavenlyBodyAlpha = 0f;
			break;

		default:
			currentHeavenlyBodyRegion = Assets.sunNormalRegion;
			nextHeavenlyBodyRegion = Assets.sunNormalRegion;
			break;
		}

		// Render the current heavenly body based on frame of reference
		batcher.beginBatch(Assets.heavenlyBodyAtlas);
		// Every body, the moon included, is drawn at world.sun's position as a square of side
		// Sun.DEFAULT_WIDTH.
		batcher.drawSprite(world.sun.position.x, world.sun.position.y, Sun.DEFAULT_WIDTH, Sun.DEFAULT_WIDTH, currentHeavenlyBodyRegion);
		batcher.endBatch();

		// Fade in the next heavenly body if atmosphere is transitioning, and atmosphere isn't morning
		if (world.atmosphereTransitioning && world.atmosphere != World.Atmosphere.MORNING) {

			// This equals ticker / ATMOSPHERE_TRANSITION_TIME, because heavenlyBodyAlpha starts at
			// 0 in every case.
			heavenlyBodyAlpha += (world.atmosphereTransitionTicker / World.ATMOSPHERE_TRANSITION_TIME) * (1f - heavenlyBodyAlpha);
			gl.glColor4f(heavenlyBodyAlpha, heavenlyBodyAlpha, heavenlyBodyAlpha, heavenlyBodyAlpha);

			batcher.beginBatch(Assets.heavenlyBodyAtlas);
			batcher.drawSprite(world.sun.position.x, world.sun.position.y, Sun.DEFAULT_WIDTH, Sun.DEFAULT_WIDTH, nextHeavenlyBodyRegion);
			batcher.endBatch();

			gl.glColor4f(1f, 1f, 1f, 1f);

		}

	}

	/**
	 * MORNING and NOON share the daytime landscape. As with the heavenly body, no crossfade is
	 * drawn while the atmosphere is MORNING.
	 */
	private void renderLandscape() {

		GL10 gl = glGraphics.getGL();
		float landscapeAlpha = 0;

		TextureRegion currentLandscapeRegion = null;
		TextureRegion nextLandscapeRegion = null;

		switch (world.atmosphere) {
		case MORNING:
		case NOON:
			currentLandscapeRegion = Assets.daytimeLandscapeRegion;
			nextLandscapeRegion = Assets.sunsetLandscapeRegion;
			landscapeAlpha = 0f;
			break;

		case SUNSET:
			currentLandscapeRegion = Assets.sunsetLandscapeRegion;
			nextLandscapeRegion = Assets.nightLandscapeRegion;
			landscapeAlpha = 0f;
			break;

		case NIGHT:
			currentLandscapeRegion = Assets.nightLandscapeRegion;
			nextLandscapeRegion = Assets.daytimeLandscapeRegion;
			landscapeAlpha = 0f;
			break;

		default:
			currentLandscapeRegion = Assets.daytimeLandscapeRegion;
			nextLandscapeRegion = Assets.daytimeLandscapeRegion;
			break;
		}

		// Render the current landscape region
		batcher.beginBatch(Assets.landscapeAtlas);
		// The centre y of 3.05 is half the 6.1 height, so the strip runs from y = 0 to y = 6.1
		// while following the camera horizontally.
		batcher.drawSprite(cam.position.x, 3.05f, FRUSTUM_WIDTH, 6.1f, currentLandscapeRegion);
		batcher.endBatch();

		// Fade in next landscape region if atmosphere is transitioning and atmosphere isn't morning
		if (world.atmosphereTransitioning && world.atmosphere != World.Atmosphere.MORNING) {

			// The next landscape fades in by the same ticker fraction as the sky, and the colour
			// is reset to white afterwards.
			landscapeAlpha += (world.atmosphereTransitionTicker / World.ATMOSPHERE_TRANSITION_TIME) * (1f - landscapeAlpha);
			gl.glColor4f(landscapeAlpha, landscapeAlpha, landscapeAlpha, landscapeAlpha);
			batcher.beginBatch(Assets.landscapeAtlas);
			batcher.drawSprite(cam.position.x, 3.05f, FRUSTUM_WIDTH, 6.1f, nextLandscapeRegion);
			batcher.endBatch();

			gl.glColor4f(1f, 1f, 1f, 1f);

		}
	}

	/**
	 * Opens a single batch for the helpers below, which call drawSprite without opening their own
	 * batch. They must therefore only run between this beginBatch and endBatch.
	 */
	public void renderGameObjects() {
		// Within the batch the order is rocks, feathers, projectiles, birds, scarecrow, combo
		// notifications, so later kinds are queued after earlier ones.
		batcher.beginBatch(Assets.gameObjectAtlas);
		renderRocks();
		renderFeatherSystems();
		renderBirdProjectiles();
		renderBirds();
		renderScarecrow();
		renderComboNotifications();
		batcher.endBatch();
	}

	/**
	 * Each rock is drawn at the fixed Rock size with a single region, whatever its state.
	 */
	private void renderRocks() {
		for (int i = 0; i < world.rocks.size(); i++) {
			Rock rock = world.rocks.get(i);
			batcher.drawSprite(rock.position.x, rock.position.y, Rock.WIDTH, Rock.HEIGHT, Assets.rockRegion);
		}
	}

	/**
	 * DAZED and ONFIRE use one region each, whatever the orientation. INVINCIBLE and every other
	 * state choose among five orientation regions, and unknown orientations fall back to CENTER.
	 */
	private void renderScarecrow() {

		TextureRegion texture;

		// Determine texture to use based on scarecrow state and orientation
		switch (world.scarecrow.state) {

		case DAZED:
			texture = Assets.scarecrowDazedRegion;
			break;

		case ONFIRE:
			texture = Assets.scarecrowOnFireRegion;
			break;

		case INVINCIBLE:
			// Same orientation mapping as the default branch below, but with the invincible
			// variants of each region.
			switch (world.scarecrow.orientation) {

			case CENTER:
				texture = Assets.scarecrowCenterInvincibleRegion;
				break;

			case CENTERLEFT:
				texture = Assets.scarecrowCenterLeftInvincibleRegion;
				break;

			case CENTERRIGHT:
				texture = Assets.scarecrowCenterRightInvincibleRegion;
				break;

			case FARLEFT:
				texture = Assets.scarecrowFarLeftInvincibleRegion;
				break;

			case FARRIGHT:
				texture = Assets.scarecrowFarRightInvincibleRegion;
				break;

			default:
				texture = Assets.scarecrowCenterInvincibleRegion;
				break;

			}
			break;

		default:
			switch (world.scarecrow.orientation) {
			case CENTER:
				texture = Assets.scarecrowCenterRegion;
				break;

			case CENTERLEFT:
				texture = Assets.scarecrowCenterLeftRegion;
				break;

			case CENTERRIGHT:
				texture = Assets.scarecrowCenterRightRegion;
				break;

			case FARLEFT:
				texture = Assets.scarecrowFarLeftRegion;
				break;

			case FARRIGHT:
				texture = Assets.scarecrowFarRightRegion;
				break;

			default:
				texture = Assets.scarecrowCenterRegion;
				break;

			}
			break;

		}

		// Rotate scarecrow sprite according to scarecrow's angle
		batcher.drawSprite(world.scarecrow.position.x, world.scarecrow.position.y, Scarecrow.WIDTH, Scarecrow.HEIGHT, world.scarecrow.angle,
				texture);

	}

	/**
	 * Picks a sprite by the projectile's concrete type. A projectile matching none of the three
	 * checks is not drawn.
	 */
	private void renderBirdProjectiles() {

		// Go through each birdProjectile and render appropriate sprite to represent
		for (BirdProjectile bp : world.birdProjectiles) {

			// Eggs are drawn with the intact region, rotated by their own angle.
			if (bp instanceof Egg) {
				batcher.drawSprite(bp.position.x, bp.position.y, Egg.WIDTH, Egg.HEIGHT, bp.angle, Assets.intactEggRegion);
			} else if (bp instanceof BombardBomb) {
				BombardBomb bb = (BombardBomb) bp;
				switch (bb.state) {
				case EXPLODING:
					// An exploding bomb plays the fireball animation once from its stateTime at
					// EXPLOSION_SIZE. The width is negated for LEFT orientation, just as for the
					// unexploded bomb.
					batcher.drawSprite(bp.position.x, bb.position.y, (bp.orientation == Direction.LEFT) ? -BombardBomb.EXPLOSION_SIZE
							: BombardBomb.EXPLOSION_SIZE, BombardBomb.EXPLOSION_SIZE, bb.angle,
							Assets.fireballAnim.getKeyFrame(bb.stateTime, Animation.Mode.NONLOOPING));
					break;

				default:
					batcher.drawSprite(bp.position.x, bb.position.y, (bp.orientation == Direction.LEFT) ? -BombardBomb.WIDTH : BombardBomb.WIDTH,
							BombardBomb.HEIGHT, bb.angle, Assets.bombardBombRegion);
					break;
				}
			} else if (bp instanceof EggHalf) {
				EggHalf eh = (EggHalf) bp;

				// Egg halves reuse the whole egg's size with the top or bottom broken region. A
				// type other than TOP or BOTTOM draws nothing.
				switch (eh.type) {
				case TOP:
					batcher.drawSprite(eh.position.x, eh.position.y, Egg.WIDTH, Egg.HEIGHT, eh.angle, Assets.eggBrokenTopRegion);
					break;

				case BOTTOM:
					batcher.drawSprite(eh.position.x, eh.position.y, Egg.WIDTH, Egg.HEIGHT, eh.angle, Assets.eggBrokenBottomRegion);
					break;

				default:
					break;
				}

			}

		}

	}

	/**
	 * The type picks the bird-count region, from two to six birds. The state then picks one of
	 * three sizes, and a state outside those three draws nothing.
	 */
	private void renderComboNotifications() {

		for (int i = 0; i < world.comboNotifications.size(); i++) {

			ComboNotification cn = world.comboNotifications.get(i);
			// This stays null when cn.type matches none of the five TYPE constants.
			TextureRegion texture = null;
			switch (cn.type) {

			case ComboNotification.TYPE_TWO:
				texture = Assets.twoBirdComboRegion;
				break;

			case ComboNotification.TYPE_THREE:
				texture = Assets.threeBirdComboRegion;
				break;

			case ComboNotification.TYPE_FOUR:
				texture = Assets.fourBirdComboRegion;
				break;

			case ComboNotification.TYPE_FIVE:
				texture = Assets.fiveBirdComboRegion;
				break;

			case ComboNotification.TYPE_SIX:
				texture = Assets.sixBirdComboRegion;
				break;

			}
			
			switch (cn.state) {
			case ComboNotification.STATE_INITIAL:
				batcher.drawSprite(cn.x, cn.y, ComboNotification.WIDTH_INITIAL, ComboNotification.HEIGHT_INITIAL, texture);
				break;
				
			case ComboNotification.STATE_REGULAR:
				batcher.drawSprite(cn.x, cn.y, ComboNotification.WIDTH_REGULAR, ComboNotification.HEIGHT_REGULAR, texture);
				break;
				
			case ComboNotification.STATE_FINAL:
				batcher.drawSprite(cn.x, cn.y, ComboNotification.WIDTH_FINAL, ComboNotification.HEIGHT_FINAL, texture);
				break;
				
				
			}

		}

	}

	/**
	 * Each bird gets a region from its concrete type and state, then a size from the rules at the
	 * end of the loop. The first instanceof test that matches decides the branch.
	 */
	private void renderBirds() {
		for (Bird bird : world.birds) {
			TextureRegion t = null;

			// Handle rendering based on type of bird
			if (bird instanceof DefaultBird) {

				// For the bird types with an ELECTROCUTED state, that state plays the shared
				// skeleton animation once from the bird's stateTime.
				DefaultBird b = (DefaultBird) bird;

				switch (b.state) {

				case HIT:
				case EXPLODED:
					t = Assets.defaultHitRegion;
					break;

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.defaultAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				}

			} else if (bird instanceof SlowBird) {

				SlowBird b = (SlowBird) bird;
				switch (b.activity) {

				case ACTIVE:
					t = Assets.slowbirdActiveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				default:
					t = Assets.slowbirdInactiveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;
				}

			} else if (bird instanceof FastBird) {

				FastBird b = (FastBird) bird;
				switch (b.activity) {
				case ACTIVE:
					t = Assets.fastbirdActiveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				default:
					t = Assets.fastbirdInactiveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;
				}

			} else if (bird instanceof BomberBird) {

				BomberBird b = (BomberBird) bird;
				switch (b.state) {
				case HIT:
				case EXPLODED:
					t = Assets.bomberHitRegion;
					break;

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.bomberAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;
				}

			} else if (bird instanceof BombardBird) {

				BombardBird b = (BombardBird) bird;

				switch (b.state) {
				case HIT:
				case EXPLODED:
					t = Assets.bombardHitRegion;
					break;

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.bombardAliveRegion;
					break;
				}

			} else if (bird instanceof IntactSplittingBird) {

				IntactSplittingBird b = (IntactSplittingBird) bird;
				switch (b.state) {
				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				case EXPLODED:
					// An exploded intact bird freezes on the first frame of its alive animation
					// rather than using a separate hit region.
					t = Assets.intactAliveAnim.keyFrames[0];
					break;

				default:
					t = Assets.intactAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				}

			} else if (bird instanceof SplitSplittingBird) {

				SplitSplittingBird b = (SplitSplittingBird) bird;

				switch (b.state) {

				case HIT:
				case EXPLODED:
					t = Assets.splitHitRegion;
					break;

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.splitAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				}

			} else if (bird instanceof HummingBird) {

				HummingBird b = (HummingBird) bird;
				switch (b.state) {

				case HIT:
				case EXPLODED:
					t = Assets.hummingHitRegion;
					break;

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.hummingAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				}

			} else if (bird instanceof LightningBird) {

				LightningBird b = (LightningBird) bird;
				switch (b.activity) {
				case ACTIVE:
					// An active lightning bird shows one still region, while an inactive one loops
					// its animation.
					t = Assets.lightningActiveRegion;
					break;

				default:
					t = Assets.lightningInactiveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;
				}

			} else if (bird instanceof ArmorBird) {

				ArmorBird b = (ArmorBird) bird;
				switch (b.state) {

				case ALIVE:
					t = Assets.armorAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				case DAZED:
					t = Assets.armorDazedAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.armorHitRegion;
					break;

				}

			} else if (bird instanceof FireBird) {

				FireBird b = (FireBird) bird;
				switch (b.state) {

				case FLAMING:
					t = Assets.fireballAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.fireAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				}

			} else if (bird instanceof ExplodingBird) {

				ExplodingBird b = (ExplodingBird) bird;
				switch (b.state) {

				case ELECTROCUTED:
					t = Assets.skeletonAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				case EXPLODING:
					t = Assets.explosionAnim.getKeyFrame(b.stateTime, Animation.Mode.NONLOOPING);
					break;

				default:
					t = Assets.explodingAliveAnim.getKeyFrame(b.stateTime, Animation.Mode.LOOPING);
					break;

				}

			}

			// Render the correct region to reflect bird's state
			if (bird instanceof ExplodingBird) {
				// Sizing rules: an ExplodingBird in EXPLODING and a FireBird in FLAMING are drawn
				// as squares of their special sizes with no direction handling. Every other case
				// uses the bird's WIDTH and HEIGHT, with the width negated when flying LEFT.
				ExplodingBird b = (ExplodingBird) bird;
				if (b.state == ExplodingBird.ExplodingBirdState.EXPLODING) {
					batcher.drawSprite(bird.position.x, bird.position.y, ExplodingBird.EXPLOSION_SIZE, ExplodingBird.EXPLOSION_SIZE, bird.angle, t);
				} else {
					batcher.drawSprite(bird.position.x, bird.position.y, (bird.flyingOrientation == Direction.LEFT) ? -bird.WIDTH : bird.WIDTH,
							bird.HEIGHT, bird.angle, t);
				}
			} else if (bird instanceof FireBird) {
				FireBird b = (FireBird) bird;
				if (b.state == FireBird.FireBirdState.FLAMING) {
					batcher.drawSprite(bird.position.x, bird.position.y, FireBird.FLAMING_SIZE, FireBird.FLAMING_SIZE, bird.angle, t);
				} else {
					batcher.drawSprite(bird.position.x, bird.position.y, (bird.flyingOrientation == Direction.LEFT) ? -bird.WIDTH : bird.WIDTH,
							bird.HEIGHT, bird.angle, t);
				}
			} else {
				batcher.drawSprite(bird.position.x, bird.position.y, (bird.flyingOrientation == Direction.LEFT) ? -bird.WIDTH : bird.WIDTH, bird.HEIGHT,
						bird.angle, t);
			}
		}
	}

	/**
	 * This is static, so every WorldRenderer instance shares it. It serves only as the running x
	 * cursor inside renderDaySign.
	 */
	private static float lastX;
	/**
	 * Holds the decimal text of the current day, rebuilt on every call.
	 */
	String dayString;

	/**
	 * The sign opens its own batch after renderGameObjects has closed its batch, so it is drawn
	 * over all game objects.
	 */
	private void renderDaySign() {

		GL10 gl = glGraphics.getGL();

		// An INACTIVE sign draws nothing and leaves the GL colour untouched.
		if (world.daySign.state == DaySign.DaySignState.INACTIVE) {

			return;

		} else {

			batcher.beginBatch(Assets.gameObjectAtlas);

			// First set color according to current daySign's state
			switch (world.daySign.state) {

			case FADING_IN:

				// The fade runs from 0.7 to 1.0: stateTime 0 gives 0.7, half of FADE_TIME gives
				// 0.85, and the full FADE_TIME gives 1.0. In other states the colour is left as
				// the earlier layers reset it, opaque white.
				float alphaIn = 0.7f + ((world.daySign.stateTime / DaySign.FADE_TIME) * 0.3f);
				gl.glColor4f(alphaIn, alphaIn, alphaIn, alphaIn);

				break;

			default:

				break;

			}

			// First draw the DaySign image.
			batcher.drawSprite(world.daySign.x, world.daySign.y, DaySign.WIDTH, DaySign.HEIGHT, Assets.daySignRegion);

			// Start at the sign's right edge, as the sign is centred on daySign.x.
			lastX = world.daySign.x + DaySign.WIDTH / 2;
			// Then draw the number of the day on top of the image at a set spacing. Spacing hard coded because images are different sizes for different numbers, so variable spacing would be difficult.
			dayString = Integer.toString(world.day);
			// Digits are laid out left to right. Each one moves the cursor by SPACE and then by
			// its own width.
			int len = dayString.length();
			for (int i = 0; i < len; i++) {

				// Each character is parsed as one digit and used to index dayDigits. The day must
				// therefore be non-negative, since a leading "-" would make parseInt throw
				// NumberFormatException.
				int k = Integer.parseInt(dayString.substring(i, i + 1));

				lastX += DaySign.SPACE;	// Spacing between digits

				// The digit is scaled to the sign's height and keeps its aspect ratio. For
				// example, a 20x40 region with HEIGHT 1 gives 1 / 40 * 20 = 0.5 wide.
				float digitWidth = DaySign.HEIGHT / Assets.dayDigits[k].height * Assets.dayDigits[k].width;		// Calculate digit's width to make output proportional to height of DaySign

				// drawSprite takes a centre point, so half the width is added to the cursor so
				// that the digit's left edge sits on the cursor.
				batcher.drawSprite(lastX + digitWidth / 2f, world.daySign.y, digitWidth, DaySign.HEIGHT, Assets.dayDigits[k]);

				// Moving the cursor past this digit makes the next SPACE step the gap between the
				// two digits.
				lastX += digitWidth;

			}

			batcher.endBatch();

			// Resets the fade colour after the batch is flushed, so the tint only affects the sign
			// and its digits.
			gl.glColor4f(1f, 1f, 1f, 1f);

		}

	}

	/**
	 * Feathers are drawn inside the game-object batch, using each feather's own size, angle and
	 * texture region.
	 */
	private void renderFeatherSystems() {

		// Render each feather system
		for (int i = 0, featherSystemsLen = world.featherSystems.size(); i < featherSystemsLen; i++) {

			FeatherSystem fs = world.featherSystems.get(i);

			// Render each feather for current feather system in turn
			for (int j = 0, feathersLen = fs.feathers.size(); j < feathersLen; j++) {

				Feather feather = fs.feathers.get(j);

				// Invisible feathers stay in their system's list but are skipped when drawing.
				if (feather.visible) {
					batcher.drawSprite(feather.position.x, feather.position.y, feather.width, feather.height, feather.angle, feather.textureRegion);
				}

			}

		}

	}

}
