/*
 * Keeps a uniform grid over the world in which each cell lists the birds and the bird projectiles
 * whose bounding rectangles touch it. Collision checks then only compare objects that share a
 * cell. Inserts, removals and queries all map a rectangle to cell indices through getCellIds.
 * Queries gather everything filed in those cells, each object once. The index array from
 * getCellIds and the two result lists are reused on every call, so a caller must finish with one
 * result before making the next call of the same kind.
 */
package com.ralvira.scarecrowsrevenge;

import android.util.FloatMath;

import com.ralvira.framework.math.Circle;
import com.ralvira.framework.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class SpatialHashGrid {
	
	/**
	 * Side of one square cell in world units; coordinates are divided by it and floored to get
	 * column and row numbers.
	 */
	float cellSize;
	int cellsPerRow;
	int cellsPerCol;
	/**
	 * One list per cell, stored row after row: index = cellsPerRow * row + column, with row 0 and
	 * column 0 at the world origin.
	 */
	List<Bird>[] birdCells;
	List<BirdProjectile>[] birdProjectileCells;
	
	/**
	 * Scratch array that getCellIds fills and returns to every caller: up to four cell indices,
	 * then -1 markers.
	 */
	int[] cellIds = new int[4];
	List<Bird> foundBirds = new ArrayList<Bird>(20);
	List<BirdProjectile> foundBirdProjectiles = new ArrayList<BirdProjectile>(20);
	
	public SpatialHashGrid(float worldWidth, float worldHeight, float cellSize) {
		this.cellSize = cellSize;
		//turns a fractional number into a whole number by rounding up
		this.cellsPerRow = (int)FloatMath.ceil(worldWidth / cellSize);
		this.cellsPerCol = (int)FloatMath.ceil(worldHeight / cellSize);
		// Rounding up gives a world 9 wide with cell size 2 five columns, so positions up to the
		// world edge still fall inside the grid.
		int numCells = cellsPerRow * cellsPerCol;
		// Raw list arrays, since Java cannot create arrays of a generic type; the loops fill every
		// slot, so no cell is null.
		this.birdCells = new List[numCells];
		
		for (int i = 0; i < numCells; i++) {
			birdCells[i] = new ArrayList<Bird>(20);
		}
		
		this.birdProjectileCells = new List[numCells];
		for (int i = 0; i < numCells; i++) {
			birdProjectileCells[i] = new ArrayList<BirdProjectile>(10);
		}
			
	}
	
	/**
	 * Files the bird under every cell its bounds touch, stopping at the first -1, so a bird
	 * spanning two cells is stored in both.
	 */
	public void insertBird(Bird bird) {
		int[] cellIds = getCellIds(bird.bounds);
		for (int cellId : cellIds) {
			if (cellId == -1)
				break;
			birdCells[cellId].add(bird);
		}
	}
	
	public void insertBirdProjectile(BirdProjectile bp) {
		int[] cellIds = getCellIds(bp.bounds);
		for (int cellId : cellIds) {
			if (cellId == -1)
				break;
			birdProjectileCells[cellId].add(bp);
		}
	}
	
	/**
	 * Cells are looked up from the bird's current bounds, so the bird is removed only from cells
	 * those bounds map to now.
	 */
	public void removeBird(Bird bird) {
		int[] cellIds = getCellIds(bird.bounds);
		for (int cellId : cellIds) {
			if (cellId == -1)
				break;
			birdCells[cellId].remove(bird);
		}
	}
	
	public void removeBirdProjectile(BirdProjectile bp) {
		int[] cellIds = getCellIds(bp.bounds);
		for (int cellId : cellIds) {
			if (cellId == -1)
				break;
			birdProjectileCells[cellId].remove(bp);
		}
	}
	
	/**
	 * Empties every cell but keeps the list objects, so refilling the grid allocates no new lists.
	 */
	public void clearCells() {
		for (int i = 0; i < birdCells.length; i++) {
			birdCells[i].clear();
		}
		for (int i = 0; i < birdProjectileCells.length; i++) {
			birdProjectileCells[i].clear();
		}
	}
	
	public void clearBirdCells() {
		for (int i = 0; i < birdCells.length; i++) {
			birdCells[i].clear();
		}
	}
	
	public void clearBirdProjectileCells() {
		for (int i = 0; i < birdProjectileCells.length; i++) {
			birdProjectileCells[i].clear();
		}
	}
	
	/**
	 * Searches the square enclosing the circle, so results can include birds near the square's
	 * corners that lie outside the circle.
	 */
	public List<Bird> getPotentialBirdColliders(Circle circleBounds) {
		Rectangle squareBounds = new Rectangle(circleBounds.center.x - circleBounds.radius, circleBounds.center.y - circleBounds.radius, circleBounds.radius * 2, circleBounds.radius * 2);
		return getPotentialBirdColliders(squareBounds);
	}
	
	public List<Bird> getPotentialBirdColliders(Rectangle rectBounds) {
		foundBirds.clear();
		int[] cellIds = getCellIds(rectBounds);
		
		for (int cellId : cellIds) {
			if (cellId == -1)
				break;
			int len = birdCells[cellId].size();
			for (int j = 0; j < len; j++) {
				Bird collider = birdCells[cellId].get(j);
				// A bird filed in several searched cells would otherwise appear once per cell;
				// contains scans the whole result list each time.
				if (!foundBirds.contains(collider))
					foundBirds.add(collider);
			}
		}
		
		return foundBirds;
	}
	
	public List<BirdProjectile> getPotentialBirdProjectileColliders(Circle circleBounds) {
		Rectangle squareBounds = new Rectangle(circleBounds.center.x - circleBounds.radius, circleBounds.center.y - circleBounds.radius, circleBounds.radius * 2, circleBounds.radius * 2);
		return getPotentialBirdProjectileColliders(squareBounds);
	}
	
	public List<BirdProjectile> getPotentialBirdProjectileColliders(Rectangle rectBounds) {
		foundBirdProjectiles.clear();
		int[] cellIds = getCellIds(rectBounds);
		
		for (int cellId : cellIds) {
			if (cellId == -1)
				break;
			int len = birdProjectileCells[cellId].size();
			for (int j = 0; j < len; j++) {
				BirdProjectile collider = birdProjectileCells[cellId].get(j);
				if (!foundBirdProjectiles.contains(collider))
					foundBirdProjectiles.add(collider);
			}
		}
		
		return foundBirdProjectiles;
	}
	
	//the 4 possible indices of intersecting 'cellBlocks'
	//-1 is used to terminate (if there are actually fewer than 4 cells)
	public int[] getCellIds(Rectangle bounds) {
		// With cellSize 2 and 5 cells per row, lowerLeft (3.5, 1) with width and height 1 gives x1
		// 1, x2 2, y1 0, y2 1, so the last branch yields cells 1, 2, 7 and 6. The far edge is
		// floored too, so a top edge lying exactly on a boundary (y 2 here) also claims the cell
		// above.
		int x1 = (int)FloatMath.floor(bounds.lowerLeft.x / cellSize);
		int y1 = (int)FloatMath.floor(bounds.lowerLeft.y / cellSize);
		int x2 = (int)FloatMath.floor((bounds.lowerLeft.x + bounds.width) / cellSize);
		int y2 = (int)FloatMath.floor((bounds.lowerLeft.y + bounds.height) / cellSize);
		
		//if all in the same cell
		if (x1 == x2 && y1 == y2) {
			//index = total columns * number of rows down + number of columns from left
			//if all within range of grid dimensions, return index of said cell
			if (x1 >= 0 && x1 < cellsPerRow && y1 >= 0 && y1 < cellsPerCol) {
				cellIds[0] = cellsPerRow * y1 + x1;
			} else {
				cellIds[0] = -1;	//out of range, don't do anything
			}
			
			cellIds[1] = -1;	//skip
			cellIds[2] = -1;	//skip
			cellIds[3] = -1;	//skip
		} else if (x1 == x2) {	//if in 1 or 2 columns (up and/or down)
			
			int i = 0;
			
			// Cells outside the grid are skipped rather than stored, and later valid cells move
			// down into the gap, so the -1 marker directly follows the last valid index.
			if (x1 >= 0 && x1 < cellsPerRow) {
				if (y1 >= 0 && y1 < cellsPerCol) {
					cellIds[i++] = cellsPerRow * y1 + x1;
				}
				if (y2 >= 0 && y2 < cellsPerCol) {
					cellIds[i++] = cellsPerRow * y2 + x1;
				}
			}
			//if only in 1 or 2 cells, nullify any 'empty slots'
			while (i <= 3) {	//i will always be 0-4
				cellIds[i++] = -1;
			}
		} else if (y1 == y2) {	//if in 1 or 2 rows (left and/or right)
			int i = 0;
			
			if (y1 >= 0 && y1 < cellsPerCol) {
				if (x1 >= 0 && x1 < cellsPerRow) {
					cellIds[i++] = cellsPerRow * y1 + x1;
				}
				if (x2 >= 0 && x2 < cellsPerRow) {
					cellIds[i++] = cellsPerRow * y1 + x2;
				}
			}
			
			while (i <= 3) {	//i will always be 0-4
				cellIds[i++] = -1;
			}
		} else {	//if in 4 'cellBlocks'
			int i = 0;
			int y1CellsPerRow = y1 * cellsPerRow;
			int y2CellsPerRow = y2 * cellsPerRow;
			
			if (x1 >= 0 && x1 < cellsPerRow && y1 >= 0 && y1 < cellsPerCol) {
				cellIds[i++] = x1 + y1CellsPerRow;
			}
			
			if (x2 >= 0 && x2 < cellsPerRow && y1 >= 0 && y1 < cellsPerCol) {
				cellIds[i++] = x2 + y1CellsPerRow;
			}
			
			if (x2 >= 0 && x2 < cellsPerRow && y2 >= 0 && y2 < cellsPerCol) {
				cellIds[i++] = x2 + y2CellsPerRow;
			}
			
			if (x1 >= 0 && x1 < cellsPerRow && y2 >= 0 && y2 < cellsPerCol) {
				cellIds[i++] = x1 + y2CellsPerRow;
			}
			
			while (i <= 3) {
				cellIds[i++] = -1;
			}
		}
		
		return cellIds;
	}
	

}
