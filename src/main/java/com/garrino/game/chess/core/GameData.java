/*
 * Keeps a xiangqi position on a 256-entry array with sixteen squares per row. Rows 3..12 and
 * columns 3..11 form the board, and red's half is rows 8..12. Alongside it sit a Zobrist key, the
 * two sides' summed piece-square values and a per-move history. Apart from setupNew's reset and
 * copy, only addPiece and delPiece write pcSquare, key and vl, so makeMove and undoMove keep all
 * three in step. Moves are generated by piece rules only; makeMove refuses those that leave the
 * mover in check, and repStatus reads the history to find repetitions.
 */
package com.garrino.game.chess.core;

import com.garrino.game.chess.shell.GameDataForRestore;

import java.util.Arrays;
import java.util.Random;

import static com.garrino.game.chess.core.Static.*;

/**
 * A position with the moves made since setupNew. Square and piece codes are described in Static.
 */
public final class GameData
{
	public int[] pcSquare = new int[256];
	public int sdPlayer;
	static final int BAN_VALUE = 9900;
	static final int[] KING_DELTA = {-16,-1,1,16};
	static final int[] ADVISOR_DELTA = {-17,-15,15,17};
	// A horse move N_DELTA[i] is blocked by a piece on the leg square src+N_LEG[i].
	static final int[] N_DELTA = {-33,-31,-18,14,-14,18,31,33};
	static final int[] N_LEG = {-16,-16,-1,-1,1,1,16,16};
	private static final long[][] ZOBRIST = new long[23][256];
	private static final long ZOBRIST_SIDE;
	// Position values for red (rows as red sees them), indexed [type][square].
	private static final int[][] PST = new int[7][256];
	static
	{
		Random rnd = new Random(0x5EED);
		for(long[] z:ZOBRIST)
			for(int i = 0;i < 256;i++)
				z[i] = rnd.nextLong();
		ZOBRIST_SIDE = rnd.nextLong();
		for(int sq = 0;sq < 256;sq++)
		{
			if(!inBoard(sq))
				continue;
			// y counts ranks from red's back rank (0) to black's (9), and dx is the distance from
			// the centre file. For example, square 199 (row 12, column 7, the red king's start)
			// has y 0 and dx 0.
			int y = 12 - (sq >> 4),dx = Math.abs((sq & 15) - 7);
			PST[0][sq] = -4 * y;
			PST[1][sq] = 20 + (y == 1 && dx == 0 ? 3 : 0);
			PST[2][sq] = 20 + (y == 2 && dx == 0 ? 3 : 0);
			PST[3][sq] = 38 + 2 * (4 - dx) + (y >= 3 && y <= 7 ? 4 : 0) - (y == 0 ? 4 : 0);
			PST[4][sq] = 88 + (y >= 5 ? 4 : 0) + (dx < 4 ? 2 : 0);
			PST[5][sq] = 44 + (dx == 0 ? 4 : 0) + (y <= 2 ? 2 : 0);
			PST[6][sq] = y < 5 ? 10 : 18 + 2 * (4 - dx) + (y >= 6 && y <= 8 && dx <= 2 ? 4 : 0) - (y == 9 ? 6 : 0);
		}
	}

	String originalFen;
	long key;
	int[] vl = new int[2];
	// History, move i (1..n): the move, the piece it took, whether it gave check, the key before it.
	int n,takebackMv;
	int[] mvs = new int[256],pcs = new int[256];
	boolean[] chks = new boolean[256];
	long[] keys = new long[256];
	// Counts of the keys before each move, a quick filter for repetitions.
	byte[] repHash = new byte[4096];

	static boolean inBoard(int sq)
	{
		int r = sq >> 4,c = sq & 15;
		return r >= 3 && r <= 12 && c >= 3 && c <= 11;
	}
	static boolean inFort(int sq)
	{
		int r = sq >> 4,c = sq & 15;
		return (r <= 5 || r >= 10) && r >= 3 && r <= 12 && c >= 6 && c <= 8;
	}
	static boolean homeHalf(int sq,int sd)
	{
		return ((sq & 0x80) != 0) == (sd == 0);
	}

	public void setupNew(String fen)
	{
		Arrays.fill(pcSquare,0);
		Arrays.fill(repHash,(byte)0);
		vl[0] = vl[1] = 0;
		key = 0;
		n = takebackMv = 0;
		sdPlayer = 0;
		originalFen = fen;
		// Parsing starts at row 3, column 3 (square 51), which is black's back rank. A '/' moves
		// to column 3 of the next row, and digits skip empty squares.
		int sq = 3 * 16 + 3,i = 0;
		for(;i < fen.length() && fen.charAt(i) != ' ';i++)
		{
			char ch = fen.charAt(i);
			if(ch == '/')
				sq = (sq & 0xf0) + 16 + 3;
			else if(ch >= '1' && ch <= '9')
				sq += ch - '0';
			else
			{
				int type = "kabnrcp".indexOf(Character.toLowerCase(ch));
				// 'e' and 'h' are also read as types 2 and 3. Unknown letters are skipped but
				// still take up a square.
				if(type < 0)
					type = "  eh".indexOf(Character.toLowerCase(ch));
				if(type >= 0 && inBoard(sq))
					addPiece(sq,SIDE_TAG(Character.isUpperCase(ch) ? 0 : 1) + type);
				sq++;
			}
		}
		// Only " b" directly after the board makes black the side to move; anything else leaves
		// red to move.
		if(fen.indexOf(" b",i) == i)
			changeSide();
	}

	public void setupRestore(GameDataForRestore gdInfo)
	{
		setupNew(gdInfo.originalFen);
		if(gdInfo.mv == null)
			return;
		// Tokens of any length other than 4 are skipped, and a move that makeMove refuses is
		// dropped without notice.
		for(String s:gdInfo.mv.trim().split(" +"))
			if(s.length() == 4)
				makeMove(MOVE(iccsSquare(s,0),iccsSquare(s,2)));
	}
	public void saveForRestore(GameDataForRestore gdInfo)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 1;i <= n;i++)
			sb.append(i > 1 ? " " : "").append(iccs(SRC(mvs[i]))).append(iccs(DST(mvs[i])));
		gdInfo.originalFen = originalFen;
		gdInfo.mv = sb.toString();
	}
	// Files a..i from red's left, ranks 0..9 from red's side, e.g. "h2e2".
	private static String iccs(int sq)
	{
		return "" + (char)('a' + (sq & 15) - 3) + (char)('0' + 12 - (sq >> 4));
	}
	/**
	 * Inverse of iccs: "h2" gives (12 - 2) * 16 + 7 + 3 = 170.
	 */
	private static int iccsSquare(String s,int i)
	{
		return (12 - (s.charAt(i + 1) - '0')) * 16 + s.charAt(i) - 'a' + 3;
	}

	GameData copy()
	{
		// Every array is copied, so the search's moves never touch this object. originalFen and
		// takebackMv keep their default values in the copy.
		GameData gd = new GameData();
		gd.pcSquare = pcSquare.clone();
		gd.sdPlayer = sdPlayer;
		gd.key = key;
		gd.vl = vl.clone();
		gd.n = n;
		gd.mvs = mvs.clone();
		gd.pcs = pcs.clone();
		gd.chks = chks.clone();
		gd.keys = keys.clone();
		gd.repHash = repHash.clone();
		return gd;
	}

	private void addPiece(int sq,int pc)
	{
		pcSquare[sq] = pc;
		key ^= ZOBRIST[pc][sq];
		// pc >> 4 picks the side's sum, and pc < 16 marks red. Black reads the table at 254 - sq,
		// the square mirrored through the centre; for example, 54 reads 200.
		vl[pc >> 4] += PST[pc & 7][pc < 16 ? sq : 254 - sq];
	}
	private void delPiece(int sq,int pc)
	{
		pcSquare[sq] = 0;
		key ^= ZOBRIST[pc][sq];
		vl[pc >> 4] -= PST[pc & 7][pc < 16 ? sq : 254 - sq];
	}
	private void changeSide()
	{
		sdPlayer ^= 1;
		key ^= ZOBRIST_SIDE;
	}
	private void movePiece(int src,int dst,int cap)
	{
		int pc = pcSquare[src];
		if(cap != 0)
			delPiece(dst,cap);
		delPiece(src,pc);
		addPiece(dst,pc);
	}
	private void unMovePiece(int src,int dst,int cap)
	{
		int pc = pcSquare[dst];
		delPiece(dst,pc);
		addPiece(src,pc);
		if(cap != 0)
			addPiece(dst,cap);
	}

	/** Makes a pseudo-legal move; false (and nothing changed) when it leaves the mover in check. */
	boolean makeMove(int mv)
	{
		int src = SRC(mv),dst = DST(mv),cap = pcSquare[dst];
		long before = key;
		movePiece(src,dst,cap);
		if(checked(sdPlayer))
		{
			unMovePiece(src,dst,cap);
			return false;
		}
		// Grows all four history arrays together before index n + 1 would fall outside them.
		if(n + 2 > mvs.length)
		{
			int len = mvs.length * 2;
			mvs = Arrays.copyOf(mvs,len);
			pcs = Arrays.copyOf(pcs,len);
			chks = Arrays.copyOf(chks,len);
			keys = Arrays.copyOf(keys,len);
		}
		n++;
		// keys[n] is the key before move n, which repStatus compares with later positions; the
		// repHash count uses its low 12 bits.
		keys[n] = before;
		repHash[(int)keys[n] & 4095]++;
		mvs[n] = mv;
		pcs[n] = cap;
		changeSide();
		// chks[n] records whether move n checks the side now to move; search and quiesce read it
		// instead of recomputing it.
		chks[n] = checked(sdPlayer);
		return true;
	}
	void undoMove()
	{
		int mv = mvs[n];
		changeSide();
		unMovePiece(SRC(mv),DST(mv),pcs[n]);
		// Reverses each step of makeMove, the repHash count included, so key returns exactly to
		// keys[n].
		repHash[(int)keys[n] & 4095]--;
		n--;
	}

	public int getLastMV()
	{
		return mvs[n];
	}
	public boolean makeMoveDecided(int mv)
	{
		return makeMove(mv);
	}
	public void undoMakeMoveDecided()
	{
		if(n == 0)
			return;
		// Remembers the undone move for getTakebackMV; with no moves made, nothing changes.
		takebackMv = mvs[n];
		undoMove();
	}
	public int getTakebackMV()
	{
		return takebackMv;
	}
	/** The human's last move and the engine's answer to it can both be taken back. */
	public boolean takeBackOk(int sdHuman)
	{
		return n >= 2 && sdPlayer == sdHuman;
	}
	public boolean captured()
	{
		return n > 0 && pcs[n] != 0;
	}
	public boolean inCheck()
	{
		return checked(sdPlayer);
	}

	/** Pseudo-legal by the piece rules; a move into check is refused later by makeMoveDecided. */
	public boolean legalMove(int mv)
	{
		// 32 slots cover the most moves one piece can have, which is 17 for a rook.
		int[] list = new int[32];
		int cnt = genFrom(SRC(mv),list,0,false);
		for(int i = 0;i < cnt;i++)
			if(list[i] == mv)
				return true;
		return false;
	}
	/** The side to move has no legal move, which loses in xiangqi whether in check or not. */
	public boolean isMate()
	{
		int[] list = new int[192];
		int cnt = genMoves(list,false);
		for(int i = 0;i < cnt;i++)
			if(makeMove(list[i]))
			{
				undoMove();
				return false;
			}
		return true;
	}

	int genMoves(int[] list,boolean capOnly)
	{
		int cnt = 0;
		for(int sq = 51;sq < 204;sq++)
			cnt = genFrom(sq,list,cnt,capOnly);
		return cnt;
	}
	/** Adds the moves of the side to move's piece on sq (none if sq holds no such piece). */
	int genFrom(int sq,int[] list,int cnt,boolean capOnly)
	{
		int tag = SIDE_TAG(sdPlayer),pc = pcSquare[sq];
		if((pc & tag) == 0)
			return cnt;
		switch(pc - tag)
		{
		case 0:
		case 1:
			for(int d:pc - tag == 0 ? KING_DELTA : ADVISOR_DELTA)
				if(inFort(sq + d))
					cnt = add(sq,sq + d,tag,list,cnt,capOnly);
			break;
		case 2:
			// An elephant move needs an empty eye square and must land on the mover's own half.
			for(int d:ADVISOR_DELTA)
				if(inBoard(sq + 2 * d) && homeHalf(sq + 2 * d,sdPlayer) && pcSquare[sq + d] == 0)
					cnt = add(sq,sq + 2 * d,tag,list,cnt,capOnly);
			break;
		case 3:
			for(int i = 0;i < 8;i++)
				if(inBoard(sq + N_DELTA[i]) && pcSquare[sq + N_LEG[i]] == 0)
					cnt = add(sq,sq + N_DELTA[i],tag,list,cnt,capOnly);
			break;
		case 4:
		case 5:
			for(int d:KING_DELTA)
			{
				int dst = sq + d;
				// Rook and cannon slide over empty squares. A rook may take the first piece it
				// meets, while a cannon jumps that piece and may take the next one.
				for(;inBoard(dst) && pcSquare[dst] == 0;dst += d)
					if(!capOnly)
						list[cnt++] = MOVE(sq,dst);
				if(pc - tag == 5)
					for(dst += d;inBoard(dst) && pcSquare[dst] == 0;dst += d);
				if(inBoard(dst))
					cnt = add(sq,dst,tag,list,cnt,true);
			}
			break;
		case 6:
			int fwd = sq + (sdPlayer == 0 ? -16 : 16);
			if(inBoard(fwd))
				cnt = add(sq,fwd,tag,list,cnt,capOnly);
			if(!homeHalf(sq,sdPlayer))
				for(int d = -1;d <= 1;d += 2)
					if(inBoard(sq + d))
						cnt = add(sq,sq + d,tag,list,cnt,capOnly);
			break;
		}
		return cnt;
	}
	private int add(int src,int dst,int tag,int[] list,int cnt,boolean capOnly)
	{
		int pc = pcSquare[dst];
		// A move is listed unless it lands on the mover's own piece; with capOnly, it is listed
		// only when it captures.
		if((pc & tag) == 0 && (pc != 0 || !capOnly))
			list[cnt++] = MOVE(src,dst);
		return cnt;
	}

	/** Whether the king of side sd is attacked, kings facing on an open file included. */
	boolean checked(int sd)
	{
		int opp = 24 - SIDE_TAG(sd),k = 0;
		// The king is looked for only in its own fort rows (red 166..200, black 54..88). With no
		// king there, the side counts as not in check.
		for(int sq = sd == 0 ? 166 : 54;sq < (sd == 0 ? 201 : 89) && k == 0;sq++)
			if(pcSquare[sq] == SIDE_TAG(sd))
				k = sq;
		if(k == 0)
			return false;
		if(pcSquare[k + (sd == 0 ? -16 : 16)] == opp + 6 || pcSquare[k - 1] == opp + 6 || pcSquare[k + 1] == opp + 6)
			return true;
		// A horse at k - N_DELTA[i] attacks k unless its leg square, that horse's own square +
		// N_LEG[i], is occupied.
		for(int i = 0;i < 8;i++)
			if(pcSquare[k - N_DELTA[i]] == opp + 3 && pcSquare[k - N_DELTA[i] + N_LEG[i]] == 0)
				return true;
		for(int d:KING_DELTA)
		{
			int sq = k + d;
			for(;inBoard(sq) && pcSquare[sq] == 0;sq += d);
			if(!inBoard(sq))
				continue;
			// The first piece on a line gives check if it is a rook or the facing king; a cannon
			// gives check only with exactly one piece between.
			if(pcSquare[sq] == opp + 4 || pcSquare[sq] == opp)
				return true;
			for(sq += d;inBoard(sq) && pcSquare[sq] == 0;sq += d);
			if(inBoard(sq) && pcSquare[sq] == opp + 5)
				return true;
		}
		return false;
	}

	/**
	 * Greater than 0 when the current position occurred recur times before (going back to the last
	 * capture): 1, plus 2 when the side to move gave check with each of its moves since, plus 4
	 * when the opponent did.
	 */
	public int repStatus(int recur)
	{
		if(repHash[(int)key & 4095] == 0)
			return 0;
		boolean self = false,selfChk = true,oppChk = true;
		// Walks back through non-capturing moves, with self alternating and starting on the
		// opponent's last move. For example, with n = 4, keys[1] == key and recur 1, it returns at
		// i = 1, adding 2 if moves 3 and 1 gave check and 4 if moves 4 and 2 did.
		for(int i = n;i > 0 && pcs[i] == 0;i--,self = !self)
			if(self)
			{
				selfChk &= chks[i];
				if(keys[i] == key && --recur == 0)
					return 1 + (selfChk ? 2 : 0) + (oppChk ? 4 : 0);
			}
			else
				oppChk &= chks[i];
		return 0;
	}
	/** From the side to move's view: -BAN_VALUE when it checked perpetually, +BAN_VALUE when its opponent did, else 0 (a draw). */
	public int repValue(int vlRep)
	{
		return ((vlRep & 2) != 0 ? -BAN_VALUE : 0) + ((vlRep & 4) != 0 ? BAN_VALUE : 0);
	}
	/** Material and position from the side to move's view. */
	int evaluate()
	{
		// Adds 3 for the side to move; red's and black's sums are kept apart in vl.
		return (sdPlayer == 0 ? vl[0] - vl[1] : vl[1] - vl[0]) + 3;
	}
}
