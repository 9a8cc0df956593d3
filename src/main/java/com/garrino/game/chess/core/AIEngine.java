/*
 * Each startEngine call copies the position and queues a Search on the pool. Unless the engine has
 * been abandoned, it posts the chosen move when the search ends. The transposition table tt is
 * shared by every Search of this engine, and abandonAndExtractHash plus the constructor can hand
 * it to the next engine. The abandoned flag both stops running searches at their next time check
 * and suppresses their answers.
 */
package com.garrino.game.chess.core;

import com.garrino.game.chess.ThreadPool;

import java.util.concurrent.atomic.AtomicInteger;

import static com.garrino.game.chess.core.Static.*;

/**
 * Alpha-beta search with iterative deepening, a transposition table and a capture search, run on
 * a ThreadPool; the best move goes to bearer.handler as message 0 with arg1 the move.
 */
public final class AIEngine
{
	private static final int MATE_VALUE = 10000,WIN_VALUE = 9800,MAX_PLY = 64,HASH_SIZE = 1 << 16;
	// Levels 0..2 stop at a depth, 3 and 4 at their time.
	private static final int[] LEVEL_DEPTH = {2,3,6,32,32};
	private static final int[] LEVEL_TIME = {300,600,1200,1800,2800};
	// Rough piece worths for capture ordering, by type.
	private static final int[] WORTH = {50,2,2,4,9,5,1};
	private static final int FLAG_UPPER = 1,FLAG_LOWER = 2,FLAG_EXACT = 3;

	private final MsgHandlerBearer bearer;
	private final ThreadPool pool = new ThreadPool();
	// Entry i: tt[2i] is the key xor the data, tt[2i+1] the data (move, value, depth, flag).
	private final long[] tt;
	// Searches given and not yet answered.
	private final AtomicInteger pending = new AtomicInteger();
	private volatile boolean abandoned = false;

	public AIEngine(MsgHandlerBearer bearer,Object hashExtract)
	{
		this.bearer = bearer;
		// Reuses a table only if it has exactly the expected size; anything else, null included,
		// gets a fresh empty table.
		tt = hashExtract instanceof long[] && ((long[])hashExtract).length == 2 * HASH_SIZE
				? (long[])hashExtract : new long[2 * HASH_SIZE];
	}

	public void startEngine(int level,GameData gd)
	{
		// The search works on its own copy, so the game's position can change while it runs.
		final Search s = new Search(gd.copy(),level);
		pending.incrementAndGet();
		pool.addTask(new Runnable()
		{
			public void run()
			{
				int mv = s.searchMain();
				if(abandoned)
					return;
				pending.decrementAndGet();
				bearer.handler.obtainMessage(0,mv,0).sendToTarget();
			}
		});
	}
	public boolean isAIEngineClean()
	{
		return pending.get() == 0 && !abandoned;
	}
	public Object abandonAndExtractHash()
	{
		abandoned = true;
		pool.shutDown();
		return tt;
	}

	private final class Search
	{
		final GameData gd;
		final int maxDepth,time;
		long deadline;
		final int[][] lists = new int[MAX_PLY + 1][192],scores = new int[MAX_PLY + 1][192];
		final int[] history = new int[65536];
		boolean stop = false,canStop = false;
		int nodes = 0,rootMv = 0;

		Search(GameData gd,int level)
		{
			this.gd = gd;
			maxDepth = LEVEL_DEPTH[level];
			time = LEVEL_TIME[level];
		}

		int searchMain()
		{
			int best = 0;
			long start = System.currentTimeMillis();
			deadline = start + time;
			for(int depth = 1;depth <= maxDepth;depth++)
			{
				int vl = search(-MATE_VALUE,MATE_VALUE,depth,0);
				if(stop)
					break;
				best = rootMv;
				// Time checks start only after depth 1 finishes, so depth 1 is never cut short.
				canStop = true;
				// Stops deepening on a mate score or once more than half the time is used; for
				// example, at level 2 (1200 ms) this happens after 600 ms.
				if(Math.abs(vl) > WIN_VALUE || System.currentTimeMillis() - start > time / 2)
					break;
			}
			return best;
		}

		private boolean timeUp()
		{
			// The clock is read only every 1024 nodes, and once stop is set it stays set for this
			// Search.
			if(canStop && (++nodes & 1023) == 0
					&& (System.currentTimeMillis() > deadline || abandoned || Thread.currentThread().isInterrupted()))
				stop = true;
			return stop;
		}

		int search(int alpha,int beta,int depth,int ply)
		{
			if(depth <= 0 || ply >= MAX_PLY)
				return quiesce(alpha,beta,ply);
			if(timeUp())
				return 0;
			if(ply > 0)
			{
				int rep = gd.repStatus(1);
				if(rep > 0)
					return gd.repValue(rep);
			}
			// The entry index comes from the key's low 16 bits. An entry counts only if its stored
			// key-xor-data matches, so an entry from another position, or one whose two words do
			// not belong together, is ignored.
			int idx = (int)(gd.key & (HASH_SIZE - 1)) * 2;
			long data = tt[idx + 1];
			int hashMv = 0;
			if((tt[idx] ^ data) == gd.key)
			{
				hashMv = (int)(data & 0xffff);
				int vl = (int)((data >> 16) & 0xffff) - 32768,flag = (int)(data >> 40) & 3;
				// Mate-range values are not reused, because they depend on the ply at which they
				// were found.
				if(ply > 0 && (int)((data >> 32) & 0xff) >= depth && Math.abs(vl) <= WIN_VALUE
						&& (flag == FLAG_EXACT || flag == FLAG_LOWER && vl >= beta || flag == FLAG_UPPER && vl <= alpha))
					return vl;
			}
			int cnt = order(ply,false,hashMv);
			int best = -MATE_VALUE,bestMv = 0,legal = 0,alpha0 = alpha;
			for(int i = 0;i < cnt;i++)
			{
				int mv = next(ply,i,cnt);
				if(!gd.makeMove(mv))
					continue;
				int newDepth = depth - 1 + (gd.chks[gd.n] ? 1 : 0),vl;
				if(legal++ == 0)
					vl = -search(-beta,-alpha,newDepth,ply + 1);
				else
				{
					// Later moves first get a null window; only a value strictly inside (alpha,
					// beta) triggers a full re-search.
					vl = -search(-alpha - 1,-alpha,newDepth,ply + 1);
					if(vl > alpha && vl < beta)
						vl = -search(-beta,-alpha,newDepth,ply + 1);
				}
				gd.undoMove();
				if(stop)
					return 0;
				if(vl > best)
				{
					best = vl;
					if(vl > alpha)
					{
						alpha = vl;
						bestMv = mv;
						if(ply == 0)
							rootMv = mv;
						if(vl >= beta)
						{
							history[mv] += depth * depth;
							break;
						}
					}
				}
			}
			// No legal move means a loss, and nearer losses score lower; for example, at ply 3 the
			// value is -9997.
			if(legal == 0)
				return ply - MATE_VALUE;
			int flag = best >= beta ? FLAG_LOWER : best > alpha0 ? FLAG_EXACT : FLAG_UPPER;
			// Packed as the move in bits 0-15, value + 32768 in bits 16-31, depth up to 255 in
			// bits 32-39 and the flag in bits 40-41. For example, a value of -150 is stored as
			// 32618.
			long d = (bestMv & 0xffffL) | ((long)(best + 32768) << 16) | ((long)Math.min(depth,255) << 32) | ((long)flag << 40);
			tt[idx] = gd.key ^ d;
			tt[idx + 1] = d;
			return best;
		}

		int quiesce(int alpha,int beta,int ply)
		{
			boolean inCheck = gd.n > 0 ? gd.chks[gd.n] : gd.inCheck();
			int best = -MATE_VALUE;
			// Out of check, the static value may be kept as it stands. In check, every move is
			// searched, and a mate score results when none is legal.
			if(!inCheck || ply >= MAX_PLY)
			{
				best = gd.evaluate();
				if(best >= beta || ply >= MAX_PLY)
					return best;
				alpha = Math.max(alpha,best);
			}
			int cnt = order(ply,!inCheck,0);
			for(int i = 0;i < cnt;i++)
			{
				int mv = next(ply,i,cnt);
				if(!gd.makeMove(mv))
					continue;
				int vl = -quiesce(-beta,-alpha,ply + 1);
				gd.undoMove();
				if(vl > best)
				{
					best = vl;
					if(vl >= beta)
						return vl;
					alpha = Math.max(alpha,vl);
				}
			}
			return best == -MATE_VALUE ? ply - MATE_VALUE : best;
		}

		// Generates the moves at this ply and scores them: the table's move, captures by worth, then history.
		private int order(int ply,boolean capOnly,int hashMv)
		{
			int[] list = lists[ply],sc = scores[ply];
			int cnt = gd.genMoves(list,capOnly);
			for(int i = 0;i < cnt;i++)
			{
				int mv = list[i],cap = gd.pcSquare[DST(mv)];
				// The table move comes first. Captures follow, scored above 2^24 and higher for a
				// worthier victim or a cheaper capturer (pawn takes rook scores 2^24 + 575). Quiet
				// moves come last, ordered by history capped below 2^24.
				sc[i] = mv == hashMv ? Integer.MAX_VALUE
						: cap != 0 ? (1 << 24) + WORTH[cap & 7] * 64 - WORTH[gd.pcSquare[SRC(mv)] & 7]
						: Math.min(history[mv],(1 << 24) - 1);
			}
			return cnt;
		}
		// Brings the best scored move of i..cnt-1 to i.
		private int next(int ply,int i,int cnt)
		{
			int[] list = lists[ply],sc = scores[ply];
			int b = i;
			for(int j = i + 1;j < cnt;j++)
				if(sc[j] > sc[b])
					b = j;
			int mv = list[b],s = sc[b];
			list[b] = list[i];
			sc[b] = sc[i];
			list[i] = mv;
			sc[i] = s;
			return mv;
		}
	}
}
