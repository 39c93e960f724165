/*
 * World holds the whole game state and advances it one frame at a time. The state covers the sun
 * and atmosphere, the scarecrow, the birds, the bird projectiles, the rocks, the feather systems
 * and the combo notifications. update first moves the day sign and switches the world from
 * DAY_START to ACTIVE. It then updates each object group in a fixed order and resolves collisions
 * through the spatial hash grid. Objects that leave the screen or finish are freed to their typed
 * Pool and removed from their list. The static fields score, touchPos, slowedDown and spedUp are
 * shared by every instance and read through modulateDeltaTime. A day ends when the sun crosses the
 * right edge, and startNewDay stores that day under "SavedDay".
 */
package com.ralvira.scarecrowsrevenge;

import android.content.SharedPreferences;
import android.util.FloatMath;

import com.ralvira.framework.Input;
import com.ralvira.framework.Pool;
import com.ralvira.framework.math.OverlapTester;
import com.ralvira.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Positions are in world units on a 16 by 9.6 field with y pointing up, so gravity is negative y.
 */
public class World {
    /**
     * The sun travels from x = 0 to past this value over one day, and its speed is derived from it
     * in update.
     */
    public static final float WORLD_WIDTH = 16;
    public static final float WORLD_HEIGHT = 9.6f;
    /**
     * Compared against birdsMissed on every active frame. Reaching it only triggers the day-failed
     * sound, once a day.
     */
    public static final int BIRD_MISS_LIMIT = 3;
    /**
     * This is how long atmosphereTransitionTicker must accumulate, in deltaTime units, before the
     * atmosphere switches to the sun's new band.
     */
    public static final float ATMOSPHERE_TRANSITION_TIME = 0.5f;
    public static Random random = new Random();
    public static final Vector2 gravity = new Vector2(0, -10);
    /**
     * updateScarecrow declares a local Vector2 with the same name, so that method does not write
     * this shared field.
     */
    public static Vector2 touchPos = new Vector2();
    /**
     * The score is static, so every World instance shares it. startNewDay resets it to 0, and
     * updateRocks adds a rock's hit count when it scores a combo.
     */
    public static int score;
    /**
     * These flags are set by slowDownWorld and speedUpWorld and read by modulateDeltaTime. Each
     * setter clears both flags first, so this class never leaves both set. updateBirds clears one
     * when the last active bird of the matching type leaves the screen.
     */
    public static boolean slowedDown = false, spedUp  = false;

    /**
     * The manager is given this World, and it is only asked to generate birds while state is
     * ACTIVE.
     */
    public final DayManager dayManager = new DayManager(this);
    /**
     * The grid holds bird and projectile cells for broad-phase lookups. Bird cells are refilled in
     * updateBirds and projectile cells in updateBirdProjectiles, each frame before the collision
     * checks query them.
     */
    public final SpatialHashGrid grid = new SpatialHashGrid(WORLD_WIDTH,  WORLD_HEIGHT, 5);
    public final Sun sun = new Sun();
    /**
     * At x = 8 the scarecrow starts at the horizontal centre of the 16-wide world.
     */
    public final Scarecrow scarecrow = new Scarecrow(8, Scarecrow.Y_STANDING);
    public final Slingshot slingshot = new Slingshot(scarecrow);
    /**
     * This list holds every live bird of every type. updateBirds walks it from the end so it can
     * remove the current bird, and splitting adds new birds to its end.
     */
    public final List<Bird> birds = new ArrayList<Bird>(50);
    public final List<BirdProjectile> birdProjectiles = new ArrayList<BirdProjectile>();
    public final List<Rock> rocks = new ArrayList<Rock>(10);
    public final List<ComboNotification> comboNotifications = new ArrayList<ComboNotification>(15);
    public final List<FeatherSystem> featherSystems = new ArrayList<FeatherSystem>(50);
    /**
     * startNewDay reactivates the sign. While the sign is not INACTIVE, the world stays in
     * DAY_START and the sun keeps zero velocity.
     */
    public DaySign daySign = new DaySign(7f, 7.2000003f);
    public WorldState state;
    /**
     * This counts time since the current day started. It is reset in startNewDay and grows every
     * frame in both states.
     */
    public float stateTime = 0;
    /**
     * The count goes up only when certain bird types leave the screen while still ALIVE, and
     * startNewDay resets it each day.
     */
    public float birdsMissed = 0;
    /**
     * This flag keeps the day-failed sound to one play per day; startNewDay clears it.
     */
    private boolean dayFailedSoundPlayed;
    public int day;
    public Atmosphere atmosphere;
    /**
     * Each constant's sunPosition is the sun x at which its band begins. The bands are MORNING [0,
     * 2.5), NOON [2.5, 10), SUNSET [10, 13) and NIGHT from 13 up, and updateSun checks them in
     * that order.
     */
    public enum Atmosphere {
        MORNING(0), NOON(2.5f), SUNSET(10), NIGHT(13);

        public float sunPosition;

        Atmosphere(float sp) {
            this.sunPosition = sp;
        }
    }

    /**
     * DAY_START lasts while the day sign is showing and the sun is parked at x = 0. ACTIVE starts
     * the sun moving and bird generation.
     */
    public enum WorldState {
        DAY_START, ACTIVE
    }

    /**
     * This is set when the sun has entered a new band while the atmosphere still names the band
     * just before it. It is cleared when the switch completes.
     */
    public boolean atmosphereTransitioning = false;

    /**
     * This accumulates deltaTime while atmosphereTransitioning is true and drops back to 0 on any
     * frame where it is false.
     */
    public float atmosphereTransitionTicker = 0;

    /**
     * These preferences are used only to store the day being played under the key "SavedDay".
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor settingsEditor;

    /**
     * Each pool below pairs with a list or a bird type. newObject supplies an instance to add to a
     * list. free hands it back, and in this class each free is followed by removing the same
     * object from its list so a pooled object is not left live.
     */
    Pool<FeatherSystem> featherSystemPool = new Pool<FeatherSystem>(
        new Pool.PoolObjectFactory<FeatherSystem>() {
            @Override
            public FeatherSystem createObject() {
                return new FeatherSystem();
            }
        }, 30);

    Pool<ComboNotification> comboPool = new Pool<ComboNotification>(
        new Pool.PoolObjectFactory<ComboNotification>() {
            @Override
            public ComboNotification createObject() {
                return new ComboNotification();
            }
        }, 30);

    Pool<ArmorBird> armorBirdPool = new Pool<ArmorBird>(
            new Pool.PoolObjectFactory<ArmorBird>() {
                @Override
                public ArmorBird createObject() {
                    return new ArmorBird();
                }
            }, 30);

    Pool<BombardBird> bombardBirdPool = new Pool<BombardBird>(
            new Pool.PoolObjectFactory<BombardBird>() {
                @Override
                public BombardBird createObject() {
                    return new BombardBird();
                }
            }, 30);

    Pool<BomberBird> bomberBirdPool = new Pool<BomberBird>(
            new Pool.PoolObjectFactory<BomberBird>() {
                @Override
                public BomberBird createObject() {
                    return new BomberBird();
                }
            }, 30);

    Pool<DefaultBird> defaultBirdPool = new Pool<DefaultBird>(
            new Pool.PoolObjectFactory<DefaultBird>() {
                @Override
                public DefaultBird createObject() {
                    return new DefaultBird();
                }
            }, 30);

    Pool<ExplodingBird> explodingBirdPool = new Pool<ExplodingBird>(
            new Pool.PoolObjectFactory<ExplodingBird>() {
                @Override
                public ExplodingBird createObject() {
                    return new ExplodingBird();
                }
            }, 30);

    Pool<FastBird> fastBirdPool = new Pool<FastBird>(
            new Pool.PoolObjectFactory<FastBird>() {
                @Override
                public FastBird createObject() {
                    return new FastBird();
                }
            }, 30);

    Pool<SlowBird> slowBirdPool = new Pool<SlowBird>(
            new Pool.PoolObjectFactory<SlowBird>() {
                @Override
                public SlowBird createObject() {
                    return new SlowBird();
                }
            }, 30);

    Pool<FireBird> fireBirdPool = new Pool<FireBird>(
            new Pool.PoolObjectFactory<FireBird>() {
                @Override
                public FireBird createObject() {
                    return new FireBird();
                }
            }, 30);

    Pool<HummingBird> hummingBirdPool = new Pool<HummingBird>(
            new Pool.PoolObjectFactory<HummingBird>() {
                @Override
                public HummingBird createObject() {
                    return new HummingBird();
                }
            }, 30);

    Pool<IntactSplittingBird> intactSplittingBirdPool = new Pool<IntactSplittingBird>(
            new Pool.PoolObjectFactory<IntactSplittingBird>() {
                @Override
                public IntactSplittingBird createObject() {
                    return new IntactSplittingBird();
                }
            }, 30);

    Pool<SplitSplittingBird> splitSplittingBirdPool = new Pool<SplitSplittingBird>(
            new Pool.PoolObjectFactory<SplitSplittingBird>() {
                @Override
                public SplitSplittingBird createObject() {
                    return new SplitSplittingBird();
                }
            }, 30);

    Pool<LightningBird> lightningBirdPool = new Pool<LightningBird>(
            new Pool.PoolObjectFactory<LightningBird>() {
                @Override
                public LightningBird createObject() {
                    return new LightningBird();
                }
            }, 30);

    Pool<Egg> eggPool = new Pool<Egg>(
            new Pool.PoolObjectFactory<Egg>() {
                @Override
                public Egg createObject() {
                    return new Egg();
                }
            }, 30);

    Pool<EggHalf> eggHalfPool = new Pool<EggHalf>(
            new Pool.PoolObjectFactory<EggHalf>() {
                @Override
                public EggHalf createObject() {
                    return new EggHalf();
                }
            }, 30);

    Pool<BombardBomb> bombardBombPool = new Pool<BombardBomb>(
            new Pool.PoolObjectFactory<BombardBomb>() {
                @Override
                public BombardBomb createObject() {
                    return new BombardBomb();
                }
            }, 30);

    Pool<Rock> rockPool = new Pool<Rock>(
            new Pool.PoolObjectFactory<Rock>() {
                @Override
                public Rock createObject() {
                    return new Rock();
                }
            }, 30);

    /**
     * The world starts in MORNING, and startNewDay runs at once, so building a World saves the
     * given day to the preferences immediately.
     */
    public World(SharedPreferences settings, int day) {
        this.day = day;
        this.settings = settings;
        settingsEditor = settings.edit();
        atmosphere = Atmosphere.MORNING;
        startNewDay(day);
    }

    /**
     * This resets the per-day state: the miss count, the speed flags, the birds and projectiles
     * with their grid cells, the score, the sun and the day events. Rocks, feather systems and
     * combo notifications are left alone, so they finish their motion into the new day. The
     * atmosphere is not reset either. With the sun back at x = 0, a NIGHT atmosphere falls in the
     * MORNING band and fades back over ATMOSPHERE_TRANSITION_TIME.
     */
    public void startNewDay(int day) {
        // commit writes the saved day synchronously, so it is stored before the new day's objects
        // are prepared.
        settingsEditor.putInt("SavedDay", day);
        settingsEditor.commit();
        birdsMissed = 0;
        dayFailedSoundPlayed = false;
        neutralizeWorld();
        birds.clear();
        birdProjectiles.clear();
        grid.clearCells();
        state = WorldState.DAY_START;
        stateTime = 0;
        this.day = day;
        dayManager.birdTicker = 0;
        score = 0;
        // The sun is parked at the left edge with no velocity until update switches the state to
        // ACTIVE and gives it speed.
        sun.position.x = 0;
        sun.velocity.x = 0;
        daySign.activate(day);
        dayManager.resetDayEvents();
        // The second round of clears runs after resetDayEvents, so the day begins with empty bird
        // and projectile lists and an empty grid.
        birds.clear();
        birdProjectiles.clear();
        grid.clearCells();
    }

    /**
     * This scales a frame time by the current speed flags: halved when slowed, doubled when sped
     * up, unchanged otherwise. For example, 0.016 becomes 0.008 after a slow bird hit and 0.032
     * after a fast bird hit.
     */
    public static float modulateDeltaTime(float deltaTime) {
        if(slowedDown)
            deltaTime /= 2;
        if(spedUp)
            deltaTime *= 2;
        return deltaTime;
    }

    private void neutralizeWorld() {
        slowedDown = false;
        spedUp = false;
    }

    /**
     * Clearing spedUp first means a slow bird hit overrides an active speed-up rather than
     * stacking with it.
     */
    private void slowDownWorld() {
        neutralizeWorld();
        slowedDown = true;
    }

    private void speedUpWorld() {
        neutralizeWorld();
        spedUp = true;
    }

    /**
     * This advances the whole world by deltaTime. accelY steers the scarecrow. Touch x and y are
     * compared directly with world positions, so touchEvents must already hold world coordinates.
     * The object updates run before checkCollisions, so collisions see the grid cells filled
     * during this same frame.
     */
    public void update(float deltaTime, List<Input.TouchEvent> touchEvents, float accelY) {
        stateTime += deltaTime;
        daySign.update(deltaTime);
        // The switch to ACTIVE happens on the first frame the day sign reports INACTIVE. From then
        // on the sun moves and birds are generated.
        if(state == WorldState.DAY_START && daySign.state == DaySign.DaySignState.INACTIVE) {
            state = WorldState.ACTIVE;
            // Dividing the world width by the day length makes the sun cross the field in exactly
            // one day. For example, a day length of 60 gives 16 / 60 ≈ 0.267 units per time unit.
            sun.velocity.x = WORLD_WIDTH / dayManager.getDayLength();
        }
        if(state == WorldState.ACTIVE) {
            // Birds are only generated in ACTIVE, so none appear while the day sign shows.
            dayManager.generateBirds(deltaTime);
            if(birdsMissed >= BIRD_MISS_LIMIT && !dayFailedSoundPlayed) {
                dayFailedSoundPlayed = true;
                WorldSoundListener.dayFailedSound();
            }
        }

        // The sun goes first so the atmosphere band matches this frame's sun position. The rocks,
        // birds and projectiles then move and refill the grid before the collision checks.
        updateSun(deltaTime);
        updateRocks(deltaTime);
        updateBirds(deltaTime);
        updateBirdProjectiles(deltaTime);
        updateScarecrow(deltaTime, accelY, touchEvents);
        updateFeatherSystems(deltaTime);
        updateComboNotifications(deltaTime);
        // checkCollisions runs after every update, so objects freed in the updates are no longer
        // in their lists when collisions are tested.
        checkCollisions();
        checkGameOver();

        // The day ends when the sun passes the right edge. Days are numbered from 1 up to
        // Assets.days.size(), and past the last one no new day is started and day stays one past
        // it. startNewDay moves the sun back to 0, which is why this fires once per day.
        if(sun.position.x > WORLD_WIDTH && day <= Assets.days.size()) {
            day++;
            if(day <= Assets.days.size())
                startNewDay(day);
        }
    }

    /**
     * Each branch picks the band that holds the sun's x. A transition starts only if the
     * atmosphere is the band just before it, and the atmosphere switches once the ticker has
     * reached 0.5. For example, when the sun crosses 2.5 in MORNING, transitioning turns on. The
     * ticker check runs before the ticker grows in the same frame, so NOON is set on the first
     * frame that begins with the ticker at 0.5 or more. A negative x falls to the last else and
     * jumps straight to MORNING.
     */
    private void updateSun(float deltaTime) {
        sun.update(deltaTime);
        if(sun.position.x >= Atmosphere.MORNING.sunPosition && sun.position.x < Atmosphere.NOON.sunPosition ) {
            if(atmosphere == Atmosphere.NIGHT)
                atmosphereTransitioning = true;
            if(atmosphereTransitionTicker >= ATMOSPHERE_TRANSITION_TIME) {
                atmosphereTransitioning = false;
                atmosphere = Atmosphere.MORNING;
            }
        } else if(sun.position.x >= Atmosphere.NOON.sunPosition && sun.position.x < Atmosphere.SUNSET.sunPosition) {
            if(atmosphere == Atmosphere.MORNING)
                atmosphereTransitioning = true;
            if(atmosphereTransitionTicker >= ATMOSPHERE_TRANSITION_TIME) {
                atmosphereTransitioning = false;
                atmosphere = Atmosphere.NOON;
            }
        } else if(sun.position.x >= Atmosphere.SUNSET.sunPosition && sun.position.x < Atmosphere.NIGHT.sunPosition) {
            if(atmosphere == Atmosphere.NOON)
                atmosphereTransitioning = true;
            if(atmosphereTransitionTicker >= ATMOSPHERE_TRANSITION_TIME) {
                atmosphereTransitioning = false;
                atmosphere = Atmosphere.SUNSET;
            }
        } else if(sun.position.x >= Atmosphere.NIGHT.sunPosition ) {
            if(atmosphere == Atmosphere.SUNSET)
                atmosphereTransitioning = true;
            if(atmosphereTransitionTicker >= ATMOSPHERE_TRANSITION_TIME) {
                atmosphereTransitioning = false;
                atmosphere = Atmosphere.NIGHT;
            }
        } else
            atmosphere = Atmosphere.MORNING;

        // The ticker restarts from 0 on any frame without a transition, so each transition
        // measures its own 0.5.
        if(atmosphereTransitioning == true)
            atmosphereTransitionTicker += deltaTime;
        else
            atmosphereTransitionTicker = 0;
    }

    /**
     * A rock is retired as soon as its centre leaves the world rectangle, with no margin. Only
     * rocks with 2 to 6 hits score a combo: a rock with 3 hits shows a "3" notification at its
     * last hit position and adds 3 to score. A rock with 0, 1 or more than 6 hits leaves with no
     * combo.
     */
    private void updateRocks(float deltaTime) {
        for(int i = 0; i < rocks.size(); i++) {
            Rock rock = rocks.get(i);
            rock.update(deltaTime);
            if (rock.position.x < 0 || rock.position.x > WORLD_WIDTH ||
                    rock.position.y < 0 || rock.position.y > WORLD_HEIGHT) {
                if(rock.hits >= 2 && rock.hits <= 6) {
                    ComboNotification cn = comboPool.newObject();
                    cn.setProperties(rock.lastHitX, rock.lastHitY, rock.hits);
                    comboNotifications.add(cn);
                    score += rock.hits;
                    WorldSoundListener.comboSound(rock.hits);
                }
                // The rock goes back to the pool and comes out of the list together, so the pool
                // never hands out a rock that is still in flight.
                rockPool.free(rock);
                rocks.remove(rock);
            }
        }
    }

    /**
     * Each bird is inserted into the grid before it moves, so the grid holds start-of-frame
     * positions for the collision checks. The loop runs from the end so that removing the current
     * bird does not shift a bird that has not been visited yet. A bird is off-screen past half its
     * width beyond either side or half its height below the bottom; there is no top limit.
     */
    private void updateBirds(float deltaTime) {
        grid.clearBirdCells();
        for(int i = birds.size() - 1; i >= 0; i--) {
            Bird bird = birds.get(i);
            grid.insertBird(bird);

            bird.update(deltaTime);

            // A slow bird is only retired while its activity is ACTIVE, and it never counts as
            // missed. The static count of active slow birds drops by one, and when it reaches 0
            // the slow-down ends.
            if(bird instanceof SlowBird) {
                SlowBird slowBird = (SlowBird)bird;
                if ((slowBird.position.x < -slowBird.HALFWIDTH || slowBird.position.x > WORLD_WIDTH + slowBird.HALFWIDTH ||
                        slowBird.position.y < -slowBird.HALFHEIGHT) && slowBird.activity == SlowBird.SlowBirdActivity.ACTIVE) {
                    SlowBird.activeSlowBirds--;
                    if(SlowBird.activeSlowBirds == 0) {
                        World.slowedDown = false;
                    }

                    slowBirdPool.free(slowBird);
                    birds.remove(slowBird);
                }
            }

            else if(bird instanceof FastBird) {
                // This mirrors the slow bird handling: when the last active fast bird leaves,
                // spedUp is cleared and the world returns to normal speed.
                FastBird fastBird = (FastBird)bird;
                if ((fastBird.position.x < -fastBird.HALFWIDTH || fastBird.position.x > WORLD_WIDTH + fastBird.HALFWIDTH ||
                        fastBird.position.y < -fastBird.HALFHEIGHT) && fastBird.activity == FastBird.FastBirdActivity.ACTIVE) {
                    FastBird.activeFastBirds--;
                    if(FastBird.activeFastBirds == 0) {
                        World.spedUp = false;
                    }

                    fastBirdPool.free(fastBird);
                    birds.remove(fastBird);
                }
            }
            else if(bird instanceof BomberBird) {
                BomberBird bomberBird = (BomberBird)bird;
                // hasDroppedBomb limits a bomber to one egg. The egg starts at the bird's position
                // and carries its horizontal velocity.
                if(bomberBird.willDropBomb && !bomberBird.hasDroppedBomb ) {
                    bomberBird.hasDroppedBomb = true;
                    Egg egg = eggPool.newObject();
                    egg.setProperties(bomberBird.position.x, bomberBird.position.y, bomberBird.velocity.x);
                    birdProjectiles.add(egg);
                    WorldSoundListener.eggDropSound();
                }

                if(bomberBird.position.x < -bomberBird.HALFWIDTH || bomberBird.position.x > WORLD_WIDTH + bomberBird.HALFWIDTH ||
                        bomberBird.position.y < -bomberBird.HALFHEIGHT) {
                    // Only a bomber still ALIVE when it leaves counts as missed; one already hit
                    // leaves silently.
                    if(bomberBird.state == BomberBird.BomberBirdState.ALIVE) {
                        birdsMissed++;
                        WorldSoundListener.birdMissedSound();
                    }

                    bomberBirdPool.free(bomberBird);
                    birds.remove(bomberBird);
                }
            }

            else if(bird instanceof BombardBird) {
                BombardBird bombardBird = (BombardBird)bird;
                // A bombard bird drops a bomb each time its ticker reaches BOMB_DELAY while ALIVE,
                // and the ticker resets to 0. The bomb takes the bird's horizontal velocity and
                // flyingOrientation.
                if(bombardBird.bombTicker >= BombardBird.BOMB_DELAY && bombardBird.state == BombardBird.BombardBirdState.ALIVE) {
                    BombardBomb bombardBomb = bombardBombPool.newObject();
                    bombardBomb.setProperties(bombardBird.position.x, bombardBird.position.y,
                            bombardBird.velocity.x, bombardBird.flyingOrientation);
                    birdProjectiles.add(bombardBomb);
                    bombardBird.bombTicker = 0;
                    WorldSoundListener.bombardBombDropSound();
                }

                if(bombardBird.position.x < -bombardBird.HALFWIDTH || bombardBird.position.x > WORLD_WIDTH + bombardBird.HALFWIDTH ||
                        bombardBird.position.y < -bombardBird.HALFHEIGHT) {
                    if(bombardBird.state == BombardBird.BombardBirdState.ALIVE) {
                        birdsMissed++;
                        WorldSoundListener.birdMissedSound();
                    }

                    bombardBirdPool.free(bombardBird);
                    birds.remove(bombardBird);
                }
            }

            else if(bird instanceof IntactSplittingBird) {
                IntactSplittingBird intactSplittingBird = (IntactSplittingBird)bird;
                // A FINISHED splitting bird is removed wherever it is and does not count as
                // missed; this branch is checked before the screen edges.
                if(intactSplittingBird.state == IntactSplittingBird.IntactSplittingBirdState.FINISHED) {
                    intactSplittingBirdPool.free(intactSplittingBird);
                    birds.remove(intactSplittingBird);
                } else if(intactSplittingBird.position.x < -intactSplittingBird.HALFWIDTH || intactSplittingBird.position.x > WORLD_WIDTH + intactSplittingBird.HALFWIDTH ||
                        intactSplittingBird.position.y < -intactSplittingBird.HALFHEIGHT) {
                    if(intactSplittingBird.state == IntactSplittingBird.IntactSplittingBirdState.ALIVE) {
                        birdsMissed++;
                        WorldSoundListener.birdMissedSound();
                    }

                    intactSplittingBirdPool.free(intactSplittingBird);
                    birds.remove(intactSplittingBird);
                }
            }

            else if(bird instanceof FireBird) {
                FireBird fireBird = (FireBird)bird;
                // Fire birds are removed when FINISHED or off-screen and never add to birdsMissed.
                if(fireBird.state == FireBird.FireBirdState.FINISHED) {
                    fireBirdPool.free(fireBird);
                    birds.remove(fireBird);
                } else if(fireBird.position.x < -fireBird.HALFWIDTH||fireBird.position.x > WORLD_WIDTH + fireBird.HALFWIDTH ||
                        fireBird.position.y < -fireBird.HALFHEIGHT) {
                    fireBirdPool.free(fireBird);
                    birds.remove(fireBird);
                }
            }

            else if(bird instanceof ExplodingBird) {
                ExplodingBird explodingBird = (ExplodingBird)bird;
                // As with the splitting bird, a FINISHED exploding bird leaves without a miss.
                // Only one that is still ALIVE when it crosses an edge is counted.
                if(explodingBird.state == ExplodingBird.ExplodingBirdState.FINISHED) {
                    explodingBirdPool.free(explodingBird);
                    birds.remove(explodingBird);
                } else if(explodingBird.position.x < -explodingBird.HALFWIDTH||explodingBird.position.x > WORLD_WIDTH + explodingBird.HALFWIDTH ||
                        explodingBird.position.y < -explodingBird.HALFHEIGHT) {
                    if(explodingBird.state == ExplodingBird.ExplodingBirdState.ALIVE) {
                        birdsMissed++;
                        WorldSoundListener.birdMissedSound();
                    }

                    explodingBirdPool.free(explodingBird);
                    birds.remove(explodingBird);
                }
            }

            else if(bird instanceof ArmorBird) {
                ArmorBird armorBird = (ArmorBird)bird;

                if(armorBird.position.x < -armorBird.HALFWIDTH||armorBird.position.x > WORLD_WIDTH + armorBird.HALFWIDTH ||
                        armorBird.position.y < -armorBird.HALFHEIGHT) {
                    if(armorBird.state == ArmorBird.ArmorBirdState.ALIVE) {
                        birdsMissed++;
                        WorldSoundListener.birdMissedSound();
                    }

                    armorBirdPool.free(armorBird);
                    birds.remove(armorBird);
                }
            }

            else if(bird instanceof DefaultBird) {
                DefaultBird defaultBird = (DefaultBird)bird;
                if(defaultBird.position.x < -defaultBird.HALFWIDTH||defaultBird.position.x > WORLD_WIDTH + defaultBird.HALFWIDTH ||
                        defaultBird.position.y < -defaultBird.HALFHEIGHT) {
                    if(defaultBird.state == DefaultBird.DefaultBirdState.ALIVE) {
                        birdsMissed++;
                        WorldSoundListener.birdMissedSound();
                    }

                    defaultBirdPool.free(defaultBird);
                    birds.remove(defaultBird);
                }
            }

            else if(bird instanceof HummingBird) {
                HummingBird hummingBird = (HummingBird)bird;
                // Humming birds, and the lightning birds below, leave without any miss count.
                if(hummingBird.position.x < -hummingBird.HALFWIDTH||hummingBird.position.x > WORLD_WIDTH + hummingBird.HALFWIDTH ||
                        hummingBird.position.y < -hummingBird.HALFHEIGHT) {
                    hummingBirdPool.free(hummingBird);
                    birds.remove(hummingBird);
                }
            }

            else if(bird instanceof LightningBird) {
                LightningBird lightningBird = (LightningBird)bird;
                if(lightningBird.position.x < -lightningBird.HALFWIDTH||lightningBird.position.x > WORLD_WIDTH + lightningBird.HALFWIDTH ||
                        lightningBird.position.y < -lightningBird.HALFHEIGHT) {
                    lightningBirdPool.free(lightningBird);
                    birds.remove(lightningBird);
                }
            }

            else if(bird instanceof SplitSplittingBird) {
                SplitSplittingBird splitSplittingBird = (SplitSplittingBird)bird;
                if(splitSplittingBird.position.x < -splitSplittingBird.HALFWIDTH||splitSplittingBird.position.x > WORLD_WIDTH + splitSplittingBird.HALFWIDTH ||
                        splitSplittingBird.position.y < -splitSplittingBird.HALFHEIGHT) {
                    if(splitSplittingBird.state == SplitSplittingBird.SplitSplittingBirdState.ALIVE) {
                        birdsMissed++;
                        WorldSoundListener.birdMissedSound();
                    }

                    splitSplittingBirdPool.free(splitSplittingBird);
                    birds.remove(splitSplittingBird);
                }
            }
        }
    }

    /**
     * Projectiles are inserted into the grid before they move, like the birds. The loop runs
     * forward and re-reads the list size, so egg halves added during the pass are also updated in
     * this same frame.
     */
    private void updateBirdProjectiles(float deltaTime) {
        grid.clearBirdProjectileCells();
        for(int i = 0; i < birdProjectiles.size(); i++) {
            BirdProjectile bp = birdProjectiles.get(i);
            grid.insertBirdProjectile(bp);

            bp.update(deltaTime);

            if(bp instanceof Egg) {
                Egg egg = (Egg)bp;
                // An egg cracks when it reaches a screen edge, when it drops to Egg.HEIGHT / 2 +
                // 0.3 above the bottom, or when its own state is FINISHED. It is replaced by a TOP
                // and a BOTTOM half at its position.
                if(egg.position.x < 0 || egg.position.x > WORLD_WIDTH ||
                        egg.position.y < Egg.HEIGHT / 2 + 0.3f || egg.position.y > WORLD_HEIGHT
                        || egg.state == Egg.EggState.FINISHED) {
                    egg.explode();
                    EggHalf eh1 = eggHalfPool.newObject();
                    eh1.setProperties(egg.position.x, egg.position.y, EggHalf.EggHalfType.TOP);
                    birdProjectiles.add(eh1);
                    EggHalf eh2 = eggHalfPool.newObject();
                    eh2.setProperties(egg.position.x, egg.position.y, EggHalf.EggHalfType.BOTTOM);
                    birdProjectiles.add(eh2);
                    WorldSoundListener.eggCrackSound();
                    eggPool.free(egg);
                    birdProjectiles.remove(egg);
                    // The egg was inserted into the grid earlier this frame, so it is taken out
                    // again to keep the collision checks from returning a freed egg.
                    grid.removeBirdProjectile(egg);
                }
            }

            else if(bp instanceof EggHalf) {
                EggHalf eggHalf = (EggHalf)bp;
                // Egg halves only leave at the world edges; nothing in this class retires them
                // earlier.
                if(eggHalf.position.x < 0 || eggHalf.position.x > WORLD_WIDTH ||
                        eggHalf.position.y < 0 || eggHalf.position.y > WORLD_HEIGHT) {
                    eggHalfPool.free(eggHalf);
                    birdProjectiles.remove(eggHalf);
                    grid.removeBirdProjectile(eggHalf);
                }
            }

            else if(bp instanceof BombardBomb) {
                BombardBomb bombardBomb = (BombardBomb)bp;
                if(bombardBomb.position.x < 0 || bombardBomb.position.x > WORLD_WIDTH ||
                        bombardBomb.position.y < 0 || bombardBomb.position.y > WORLD_HEIGHT ||
                        bombardBomb.state == BombardBomb.BombardBombState.FINISHED) {
                    bombardBombPool.free(bombardBomb);
                    birdProjectiles.remove(bombardBomb);
                    grid.removeBirdProjectile(bombardBomb);
                }
            }
        }
    }

    private void updateFeatherSystems(float deltaTime) {
        for(int i = 0; i < featherSystems.size(); i++) {
            FeatherSystem fs = featherSystems.get(i);
            fs.update(deltaTime);

            // A feather system is retired once none of its feathers are visible.
            if(fs.visibleFeathers == 0) {
                featherSystemPool.free(fs);
                featherSystems.remove(fs);
            }
        }
    }

    /**
     * This clamps the scarecrow inside the world and sets its horizontal speed from the tilt. Each
     * touch event turns the scarecrow toward the touch, and a touch release fires a rock. The tilt
     * and touch handling only happen while the scarecrow is ALIVE or INVINCIBLE.
     */
    private void updateScarecrow(float deltaTime, float accelY, List<Input.TouchEvent> touchEvents) {
        scarecrow.update(deltaTime);

        // Half the scarecrow's width keeps its centre within [0.7617, 15.2383].
        if(scarecrow.position.x - Scarecrow.WIDTH / 2 < 0)
            scarecrow.position.x = Scarecrow.WIDTH / 2;

        if(scarecrow.position.x + Scarecrow.WIDTH / 2 > WORLD_WIDTH)
            scarecrow.position.x = WORLD_WIDTH - Scarecrow.WIDTH / 2;

        if((scarecrow.state == Scarecrow.ScarecrowState.ALIVE || scarecrow.state == Scarecrow.ScarecrowState.INVINCIBLE) &&
                Math.abs(accelY) > Scarecrow.Y_ACCEL_THRESHOLD) { //|accelY| > 0.7f so the scarecrow doesn't wander too much on his own
            // Dividing by 9.8, standard gravity in m/s², turns the reading into a fraction of g.
            // For example, accelY = 4.9 gives half of MOVE_VELOCITY to the right, and -4.9 gives
            // the same speed to the left.
            scarecrow.velocity.x = (accelY / 9.8f) * Scarecrow.MOVE_VELOCITY;
        } else
            scarecrow.velocity.x = 0;

        Vector2 touchPos = new Vector2();
        if(scarecrow.state == Scarecrow.ScarecrowState.ALIVE || scarecrow.state == Scarecrow.ScarecrowState.INVINCIBLE) {
            for(int i = 0; i < touchEvents.size(); i++) {
                Input.TouchEvent event = touchEvents.get(i);
                touchPos.set(event.x, event.y);

                // Orientation depends only on the signed horizontal offset of the touch from the
                // scarecrow's centre. Positive offsets turn it right and negative ones left, with
                // the far poses beyond OFF_CENTER_TOUCH_THRESHOLD.
                float distanceFromScarecrow = touchPos.x - scarecrow.position.x;
                if(Math.abs(distanceFromScarecrow) < Scarecrow.CENTER_TOUCH_THRESHOLD)
                    scarecrow.orientation = Scarecrow.ScarecrowOrientation.CENTER;
                else if(distanceFromScarecrow > Scarecrow.CENTER_TOUCH_THRESHOLD && distanceFromScarecrow < Scarecrow.OFF_CENTER_TOUCH_THRESHOLD)
                    scarecrow.orientation = Scarecrow.ScarecrowOrientation.CENTERRIGHT;
                else if(distanceFromScarecrow < -Scarecrow.CENTER_TOUCH_THRESHOLD && distanceFromScarecrow > -Scarecrow.OFF_CENTER_TOUCH_THRESHOLD)
                    scarecrow.orientation = Scarecrow.ScarecrowOrientation.CENTERLEFT;
                else if(distanceFromScarecrow > Scarecrow.OFF_CENTER_TOUCH_THRESHOLD)
                    scarecrow.orientation = Scarecrow.ScarecrowOrientation.FARRIGHT;
                else if(distanceFromScarecrow < -Scarecrow.OFF_CENTER_TOUCH_THRESHOLD)
                    scarecrow.orientation = Scarecrow.ScarecrowOrientation.FARLEFT;
                //else, orientation stays the same

                if(event.type == Input.TouchEvent.TOUCH_UP && scarecrow.shotDelayTicker >= Scarecrow.SHOT_DELAY) {
                    // A shot fires only on a touch release once shotDelayTicker has reached
                    // SHOT_DELAY. Resetting the ticker makes the next shot wait a full delay.
                    scarecrow.shotDelayTicker = 0;
                    // With TO_RADIANS as the degree-to-radian factor, the -90 degrees and +π/2
                    // cancel, so radians is the angle from the scarecrow to the touch. For
                    // example, a touch straight above gives 90 degrees, then 0, then π/2, and the
                    // rock flies straight up.
                    float shotAngle = touchPos.sub(scarecrow.position).angle() - 90;
                    float radians = (shotAngle * Vector2.TO_RADIANS) + (float)Math.PI/2;
                    // The rock starts 1.35 units above the scarecrow's centre.
                    float rockY = scarecrow.position.y + 1.5f - 0.15f;
                    float rockX;
                    // The horizontal offset follows the pose chosen from this touch: ±0.5 for the
                    // near-side poses, ±0.7 for the far ones, and none for CENTER.
                    switch(scarecrow.orientation) {
                        case CENTERLEFT:
                            rockX = scarecrow.position.x - 0.5f;
                            break;
                        case CENTERRIGHT:
                            rockX = scarecrow.position.x + 0.5f;
                            break;
                        case FARLEFT:
                            rockX = scarecrow.position.x - 0.7f;
                            break;
                        case FARRIGHT:
                            rockX = scarecrow.position.x + 0.7f;
                            break;
                        case CENTER:
                            rockX = scarecrow.position.x;
                            break;
                        default:
                            rockX = scarecrow.position.x;
                            break;
                    }
                    Rock rock = rockPool.newObject();
                    rock.setProperties(rockX, rockY);
                    // The rock's speed is always Rock.VELOCITY, split into x and y by the cosine
                    // and sine of the shot angle.
                    rock.velocity.x = FloatMath.cos(radians) * Rock.VELOCITY;
                    rock.velocity.y = FloatMath.sin(radians) * Rock.VELOCITY;
                    rocks.add(rock);
                    WorldSoundListener.shootSound();
                }
            }
        }
    }

    private void updateComboNotifications(float deltaTime) {
        for(int i = 0; i < comboNotifications.size(); i++) {
            ComboNotification cn = comboNotifications.get(i);
            cn.update(deltaTime);

            // Notifications are returned to the pool once they are dead.
            if(cn.state == ComboNotification.STATE_DEAD) {
                comboPool.free(cn);
                comboNotifications.remove(cn);
            }
        }
    }

    /**
     * Scarecrow contacts are checked first, then rocks against birds, then rocks against
     * projectiles. A rock removed while hitting a bird is no longer in the list when projectiles
     * are checked.
     */
    private void checkCollisions() {
        checkScarecrowCollisions();
        checkBirdCollisions();
        checkBirdProjectileCollisions();
    }

    /**
     * All contact with the scarecrow is skipped unless it is ALIVE, so an INVINCIBLE or dazed
     * scarecrow takes no further hits. getDazed runs for any overlapping projectile before the
     * type check, egg halves included. Eggs crack into halves on contact, and bombs explode.
     */
    private void checkScarecrowCollisions() {
        if(scarecrow.state == Scarecrow.ScarecrowState.ALIVE) {
            // The grid only returns candidates from nearby cells; overlapRectangles makes the
            // exact test.
            List<BirdProjectile> birdProjectileColliders = grid.getPotentialBirdProjectileColliders(scarecrow.bounds);
            for (BirdProjectile bp : birdProjectileColliders) {
                if (OverlapTester.overlapRectangles(bp.bounds, scarecrow.bounds)) {
                    scarecrow.getDazed();
                    if (bp instanceof Egg) {
                        Egg egg = (Egg) bp;
                        egg.explode();
                        EggHalf eh1 = eggHalfPool.newObject();
                        eh1.setProperties(egg.position.x, egg.position.y, EggHalf.EggHalfType.TOP);
                        birdProjectiles.add(eh1);
                        EggHalf eh2 = eggHalfPool.newObject();
                        eh2.setProperties(egg.position.x, egg.position.y, EggHalf.EggHalfType.BOTTOM);
                        birdProjectiles.add(eh2);
                        WorldSoundListener.eggCrackSound();
                        WorldSoundListener.scarecrowGruntSound();
                        eggPool.free(egg);
                        birdProjectiles.remove(egg);
                        grid.removeBirdProjectile(egg);
                    } else if (bp instanceof BombardBomb) {
                        BombardBomb bomb = (BombardBomb) bp;
                        bomb.explode();
                        WorldSoundListener.scarecrowGruntSound();
                        WorldSoundListener.bombardExplosionSound();
                    }
                }
            }

            List<Bird> birdColliders = grid.getPotentialBirdColliders(scarecrow.bounds);
            for (int j = 0, len = birdColliders.size(); j < len; j++) {
                Bird bird = birdColliders.get(j);

                // Of all bird types, only a fire bird affects the scarecrow on contact. It sets
                // the scarecrow on fire and takes a hit itself.
                if (bird instanceof FireBird &&
                        OverlapTester.overlapRectangles(bird.bounds, scarecrow.bounds)) {
                    FireBird fireBird = (FireBird) bird;
                    scarecrow.getOnFire();
                    fireBird.getHit();
                    WorldSoundListener.scarecrowGruntSound();
                    WorldSoundListener.fireBirdSound();
                }
            }
        }
    }

    /**
     * Rocks are tested against nearby projectiles. A rock that hits an egg or a bomb is taken out
     * of rocks, while a rock that hits an egg half keeps flying.
     */
    private void checkBirdProjectileCollisions() {
        for(int i = 0; i < rocks.size(); i++) {
            Rock rock = rocks.get(i);
            List<BirdProjectile> birdProjectileColliders = grid.getPotentialBirdProjectileColliders(rock.bounds);
            for(int m = 0, bpLen = birdProjectileColliders.size(); m < bpLen; m++) {
                BirdProjectile bp = birdProjectileColliders.get(m);
                if(OverlapTester.overlapRectangles(rock.bounds, bp.bounds)) {
                    if(bp instanceof Egg) {
                        Egg egg = (Egg) bp;
                        egg.explode();
                        EggHalf eh1 = eggHalfPool.newObject();
                        // Unlike eggs that crack on the ground, these halves are given the rock's
                        // velocity, so they fly off in the direction of the shot.
                        eh1.setProperties(egg.position.x, egg.position.y, rock.velocity, EggHalf.EggHalfType.TOP);
                        birdProjectiles.add(eh1);
                        EggHalf eh2 = eggHalfPool.newObject();
                        eh2.setProperties(egg.position.x, egg.position.y, rock.velocity, EggHalf.EggHalfType.BOTTOM);
                        birdProjectiles.add(eh2);
                        WorldSoundListener.eggCrackSound();
                        eggPool.free(egg);
                        birdProjectiles.remove(egg);
                        grid.removeBirdProjectile(egg);
                    }
                    else if(bp instanceof BombardBomb) {
                        BombardBomb bomb = (BombardBomb) bp;
                        bomb.explode();
                        WorldSoundListener.bombardExplosionSound();
                    }

                    if(bp instanceof Egg || bp instanceof BombardBomb)
                        rocks.remove(rock);
                }
            }
        }
    }

    /**
     * Each rock is tested against nearby birds, and most effects run only when getHit reports a
     * hit. rock.hitBird is passed the bird's position, and updateRocks later reads the rock's hits
     * and lastHitX/lastHitY for its combo. Most hits leave the rock flying so it can chain several
     * birds. Splitting, fire and exploding birds take the rock out of rocks.
     */
    private void checkBirdCollisions() {
        for(int i = 0; i < rocks.size(); i++) {
            Rock rock = rocks.get(i);
            List<Bird> birdColliders = grid.getPotentialBirdColliders(rock.bounds);
            for(int j = 0; j < birdColliders.size(); j++) {
                Bird bird = birdColliders.get(j);
                if(OverlapTester.overlapRectangles(rock.bounds, bird.bounds)) {
                    if(bird instanceof DefaultBird) {
                        if(bird.getHit()) {
                            rock.hitBird(bird.position.x, bird.position.y);

                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.GREEN, FeatherSystem.FeatherColor.YELLOW, 20);
                            featherSystems.add(fs);
                            WorldSoundListener.birdHitSound();
                        }
                    }

                    else if(bird instanceof SlowBird) {
                        // For slow and fast birds, getHit's result is ignored. Any overlap
                        // switches the world speed and plays the bird's sound.
                        bird.getHit();
                        slowDownWorld();
                        WorldSoundListener.slowBirdSound();
                    }

                    else if(bird instanceof FastBird) {
                        bird.getHit();
                        speedUpWorld();
                        WorldSoundListener.fastBirdSound();

                    }

                    else if(bird instanceof BomberBird) {
                        if(bird.getHit()) {
                            rock.hitBird(bird.position.x, bird.position.y);
                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.RED, FeatherSystem.FeatherColor.BLACK, 20);
                            featherSystems.add(fs);
                            WorldSoundListener.birdHitSound();
                        }
                    }

                    else if(bird instanceof BombardBird) {
                        if(bird.getHit()) {
                            rock.hitBird(bird.position.x, bird.position.y);
                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.GREY, FeatherSystem.FeatherColor.BLACK, 20);
                            featherSystems.add(fs);
                            WorldSoundListener.birdHitSound();
                            WorldSoundListener.armorBirdClankSound();
                        }
                    }

                    else if(bird instanceof IntactSplittingBird) {
                        IntactSplittingBird intactSplittingBird = (IntactSplittingBird)bird;
                        if(intactSplittingBird.getHit()) {
                            rock.hitBird(intactSplittingBird.position.x, intactSplittingBird.position.y);
                            rocks.remove(rock);
                            // Splitting yields two birds, both appended to birds. They enter the
                            // grid only on the next updateBirds, so this rock cannot hit them in
                            // the same frame.
                            SplitSplittingBird[] sb = intactSplittingBird.split();
                            birds.add(sb[0]);
                            birds.add(sb[1]);

                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.RED, FeatherSystem.FeatherColor.PURPLE, 20);
                            featherSystems.add(fs);
                            WorldSoundListener.intactSplittingBirdSound();
                        }
                    }

                    else if(bird instanceof SplitSplittingBird) {
                        if(bird.getHit()) {
                            rock.hitBird(bird.position.x, bird.position.y);

                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.BLUE, FeatherSystem.FeatherColor.RED, 10);
                            featherSystems.add(fs);
                            WorldSoundListener.birdHitSound();
                        }
                    }

                    else if(bird instanceof HummingBird) {
                        if(bird.getHit()) {
                            // Humming birds pass their own SCORE_INCREASE to hitBird, unlike the
                            // other types.
                            rock.hitBird(bird.position.x, bird.position.y, HummingBird.SCORE_INCREASE);

                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.PURPLE, FeatherSystem.FeatherColor.BLUE, 20);
                            featherSystems.add(fs);
                            WorldSoundListener.birdHitSound();
                        }
                    }

                    else if(bird instanceof ArmorBird) {
                        ArmorBird armorBird = (ArmorBird)bird;
                        // Armor birds take the rock's id in their hit test, unlike the no-argument
                        // getHit used by the other types.
                        if(armorBird.getHit(rock.id)) {
                            rock.hitBird(armorBird.position.x, armorBird.position.y);

                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.YELLOW, FeatherSystem.FeatherColor.GREY, 20);
                            featherSystems.add(fs);
                            WorldSoundListener.birdHitSound();
                            WorldSoundListener.armorBirdClankSound();
                        }
                    }

                    else if(bird instanceof LightningBird) {
                        if(bird.getHit()) {
                            LightningBird lightningBird = (LightningBird)bird;
                           // An ACTIVE lightning bird electrocutes every bird in the list, not
                           // just nearby ones. Only slow, fast and lightning birds are excluded.
                           // Its rock is not passed to hitBird, so this hit adds nothing to the
                           // rock's combo.
                           if(lightningBird.activity == LightningBird.LightningBirdActivity.ACTIVE) {
                                for (int k = 0, len = birds.size(); k < len; k++) {
                                    Bird victim = birds.get(k);
                                    if (victim instanceof SlowBird || victim instanceof FastBird ||
                                            victim instanceof LightningBird)
                                        continue;
                                    else {
                                        victim.getElectrocuted();
                                    }
                                }
                            }

                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.YELLOW, FeatherSystem.FeatherColor.GREY, 20);
                            featherSystems.add(fs);
                            WorldSoundListener.lightningBirdSound();
                        }
                    }

                    else if(bird instanceof FireBird) {
                        if(bird.getHit()) {
                            rock.hitBird(bird.position.x, bird.position.y);
                            rocks.remove(rock);
                            WorldSoundListener.fireBirdSound();
                        }
                    }

                    else if(bird instanceof ExplodingBird) {
                        ExplodingBird explodingBird = (ExplodingBird)bird;
                        // explode reports whether the blast went off, and only then does the rock
                        // get consumed. Birds from grid cells near the blast circle are tested
                        // with overlapCircleRectangle, and each overlapping bird is passed the
                        // blast's centre.
                        if(explodingBird.explode()) {
                            rock.hitBird(explodingBird.position.x, explodingBird.position.y);

                            FeatherSystem fs = featherSystemPool.newObject();
                            fs.setProperties(bird.position.x, bird.position.y, rock.velocity,
                                    FeatherSystem.FeatherColor.GREY, FeatherSystem.FeatherColor.BLACK, 20);
                            featherSystems.add(fs);
                            rocks.remove(rock);
                            WorldSoundListener.explodingBirdSound();

                            List<Bird> potentialVictims = grid.getPotentialBirdColliders(explodingBird.explodingBounds);
                            for(int k = 0; k < potentialVictims.size(); k++) {
                                Bird victim = potentialVictims.get(k);
                                if(OverlapTester.overlapCircleRectangle(explodingBird.explodingBounds, victim.bounds)) {
                                    victim.getExploded(explodingBird.position);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void checkGameOver() {

    }
}
